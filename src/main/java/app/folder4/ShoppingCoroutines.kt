package app.folder4

import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 7 of the merged ShoppingCoroutine (app/folder4/ShoppingCoroutine.kt, kept out: its other bodies need classes
 * that exist nowhere), the effect of the category lane (app.ui2.CategoryLanes): the item at [number] of [items] is
 * scrolled into view, every item taken to be as wide as the first visible one plus the spacing; nothing happens
 * before the lane is laid out or for an index outside the items.
 */
fun ShoppingCoroutine(items: List<*>, number: Int, state: LazyListState, continuation: Any?, kind: Int): suspend CoroutineScope.() -> Unit {
    require(kind == 7) { "kind $kind" }
    return {
        if (items.isNotEmpty() && number < items.size) {
            val entries = state.layoutInfo.visibleItemsInfo
            val first = entries.firstOrNull()
            val last = entries.lastOrNull()
            if (first != null && last != null) {
                val spacing = first.size + state.layoutInfo.mainAxisItemSpacing
                val scrollDelta = when {
                    number < first.index -> (number - first.index) * spacing + first.offset
                    number > last.index -> (number - last.index) * spacing + last.offset + last.size - state.layoutInfo.viewportSize.width
                    else -> 0
                }
                state.animateScrollBy(scrollDelta.toFloat(), spring())
            }
        }
    }
}
