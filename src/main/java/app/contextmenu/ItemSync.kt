/*
 * Runs one of several suspend UI actions chosen by an integer code, casting the untyped extras to
 * the types that branch expects. Passing the wrong types for the chosen code throws
 * ClassCastException. Each branch reads value differently: as a packed Offset, as the argument to
 * SelectedItem, or as a user id.
 */
package app.contextmenu

import android.view.textclassifier.TextClassifier
import app.compose.state.ContentLoader
import app.navigation3.ContextKeys
import app.state2.ConfigAdapter
import app.state2.FlashEventBus
import app.state2.SelectedItem
import app.state2.SheetContentEmpty
import app.ui4.PressTimings
import app.ui4.SelectionViewModel
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.Job
import snapshot.StateValue

/**
 * Suspend actions selected by [type]; [extra], [extra2] and [extra3] hold the arguments of each action.
 */
class ItemSync(val type:Int, val value:Long, val extra:Any?, val extra2:Any?, val extra3:Any? ) {

    suspend fun execute() {
        when (type) {
            0 -> {
                val manager = extra2 as ContentLoader
                val key = extra3 as ContextMenuAnchor
                (extra as ContextMenuState).source?.invoke(Offset(value))
                manager.load(key = key)
            }
            1 -> {
                val sel = extra2 as SelectionViewModel
                // The press delay is waited only when a selection already exists; after it, the
                // new item is emitted and then stored.
                if (sel.hasSelection()) {
                    kotlinx.coroutines.delay(PressTimings.delayMillis)
                }
                val item = SelectedItem(value)
                (extra3 as FlashEventBus).emitEvent(item)
                sel.selected = item
            }
            2 -> {
                val state = extra3 as FlashEventBus
                (extra2 as Job).join()
                val item = SelectedItem(value)
                val event = SheetContentEmpty(item)
                state.emitEvent(item)
                state.emitEvent(event)
            }
            3 -> {
                val classifier = extra as TextClassifier
                val state = extra2 as ContextKeys
                val text = extra3 as CharSequence
                state.analyze(
                    text = text,
                    userId = value,
                    classifier = classifier
                )
            }
            else -> {
                val state = extra2 as StateValue<SelectedItem?>
                val event = extra3 as FlashEventBus?

                val previousItem = state.value
                // An existing selection is first announced through ConfigAdapter and cleared, so
                // observers see the old item go before the new one arrives. A null bus skips the
                // events but the state is still updated.
                if (previousItem != null) {
                    event?.emitEvent(ConfigAdapter(previousItem))
                    state.value = null
                }
                val item = SelectedItem(value)
                event?.emitEvent(item)
                state.value = item
            }
        }
    }
}
