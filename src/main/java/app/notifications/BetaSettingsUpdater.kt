/*
 * Hands a selected item on to its consumers, either after a fixed delay to the event bus and a
 * selection slot, or from a pending value holder. The event type depends on the catalog flag. A
 * further helper runs a tap animation and then closes the page.
 */
package app.notifications

import app.animation.AnimatableState
import app.state2.ConfigAdapter
import app.state2.FlashEventBus
import app.state2.SelectedEvent
import app.state2.SelectedItem
import app.ui4.SelectionTiming
import app.ui4.SelectionViewModel
import kotlinx.coroutines.delay

suspend fun FlashEventBus.emitAfterDelay(selectedItemModel: SelectedItem?, isCatalog: Boolean, selectionVM:
SelectionViewModel) {
    delay(SelectionTiming.delayDurationMillis)
    emitEvent(selectedItemModel)

    if (isCatalog) {
        selectionVM.selectedFirst = selectedItemModel
    } else {
        selectionVM.selectedSecond = selectedItemModel
    }
}

suspend fun AnimatableState.animateAndNotify(isTapped: Boolean, animationSpec: i1.j_2, onClosePage: () -> Unit) {
    animateTo(if (isTapped) 1f else 0f, animationSpec)
    onClosePage()
}

suspend fun x2.e1_2<SelectedItem?>.emitPendingSelection(isCatalog: Boolean, eventBus: FlashEventBus?) {
    value?.let { selected ->
        val event = if (isCatalog) SelectedEvent(selected) else ConfigAdapter(selected)
        eventBus?.emitEvent(event)
        // Clearing the value after emitting stops the same selection being sent twice.
        value = null
    }
}
