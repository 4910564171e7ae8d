// Stand-in: LazyListState is foundation's LazyListState; LazyListStates.remember(composer) = rememberLazyListState().
package app.lazylist

typealias LazyListState = androidx.compose.foundation.lazy.LazyListState

object LazyListStates {
    @JvmStatic fun remember(composer: androidx.compose.runtime.Composer): LazyListState {
        val read: @androidx.compose.runtime.Composable () -> LazyListState = { androidx.compose.foundation.lazy.rememberLazyListState() }
        @Suppress("UNCHECKED_CAST")
        return (read as (androidx.compose.runtime.Composer, Int) -> LazyListState)(composer, 0)
    }
}
