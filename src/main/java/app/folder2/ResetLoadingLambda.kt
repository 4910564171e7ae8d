package app.folder2

import kotlinx.coroutines.CoroutineScope
import t1.i

/**
 * Coroutine body that scrolls the given lazy state back to its first item.
 */
fun scrollToFirstItem(state: t1.f0_2): suspend CoroutineScope.() -> Unit = {
    t1.f0_2.i(state, 0)
}
