// Stand-in: LazyListStates.remember(composer) = foundation's rememberLazyListState().
package app.lazylist

/**
 * Runs foundation's rememberLazyListState() in the caller's composer, passing 0 as its changed
 * flags.
 */
object LazyListStates {
    @JvmStatic fun remember(composer: androidx.compose.runtime.Composer): androidx.compose.foundation.lazy.LazyListState {
        val read: @androidx.compose.runtime.Composable () -> androidx.compose.foundation.lazy.LazyListState = { androidx.compose.foundation.lazy.rememberLazyListState() }
        @Suppress("UNCHECKED_CAST")
        return (read as (androidx.compose.runtime.Composer, Int) -> androidx.compose.foundation.lazy.LazyListState)(composer, 0)
    }
}
