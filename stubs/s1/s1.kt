// Stand-in for the minified package s1: Compose foundation lazy list (androidx.compose.foundation.lazy):
// items = LazyListScope.items with a composable item lambda.
package s1

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState

/** items(scope, count, key, itemContent, $default) = LazyListScope.items(count, key) with a composable item lambda (scope, index). */
@Suppress("UNCHECKED_CAST")
fun items(scope: androidx.compose.foundation.lazy.LazyListScope, count: Int, key: ((Int) -> Any)?, content: androidx.compose.runtime.internal.ComposableLambda, default: Int) =
    scope.items(count, if (default and 2 != 0) null else key) { index -> content(this, index, androidx.compose.runtime.currentComposer, 0) }
