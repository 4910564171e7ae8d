package app.folder2

import kotlinx.coroutines.CoroutineScope
import t1.i
import androidx.compose.foundation.lazy.grid.LazyGridState

/**
 * Coroutine body that scrolls the given lazy state back to its first item.
 */
fun scrollToFirstItem(state: LazyGridState): suspend CoroutineScope.() -> Unit = {
    LazyGridState.i(state, 0)
}
