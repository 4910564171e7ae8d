// Stand-in for the minified package s1: Compose foundation lazy list (androidx.compose.foundation.lazy):
// b_2 = LazyItemScope, f_2 = LazyListScope, v_2 = LazyListState.
package s1

typealias b_2 = androidx.compose.foundation.lazy.LazyItemScope
typealias f_2 = androidx.compose.foundation.lazy.LazyListScope
typealias v_2 = androidx.compose.foundation.lazy.LazyListState
