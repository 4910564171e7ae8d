/*
 * Hands a list of items to a lazy list scope given as p1, along with their size, a key provider
 * and per-row content built from items and itemContent. The kind is fixed at construction and
 * picks the scope type, the key provider and the row builder.
 */
package app.compose

import app.folder2.FolderSheetLambda
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambda

/**
 * kind must match the scope passed to invoke. Kinds 0, 2, 4, 5 and 6 expect a LazyListScope, while
 * kinds 1, 3 and any other value expect a t1.l; a mismatch makes the cast throw
 * ClassCastException.
 */
class LazyItemsBlock(
    private val kind: Int,
    private val items: List<*>?,
    private val itemContent: Function1<*, *>,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val scope = p1 as LazyListScope
                if (items != null) {
                    // Kind 0 is the one case that accepts null items, and then it adds nothing.
                    // Every other kind uses items!! and throws NullPointerException on null.
                    scope.f(items.size, null, ItemKeyProvider(0, items), f3.e_2(802480018, RetailerPageComposable(items, itemContent, 0), true))
                }
            }

            1 -> {
                val scope = p1 as t1.l
                // Kind 1 passes t1.y_2.a where the other kinds pass an ItemKeyProvider. It also
                // builds rows with FolderSheetLambda instead of RetailerPageComposable.
                scope.e(
                    items!!.size,
                    null,
                    t1.y_2.a,
                    f3.e_2(
                        -1186246920,
                        FolderSheetLambda(0, items, itemContent),
                        true
                    )
                )
            }

            2 -> {
                val scope = p1 as LazyListScope
                scope.f(items!!.size, null, ItemKeyProvider(5, items), f3.e_2(802480018, RetailerPageComposable(items, itemContent, 2), true))
            }

            3 -> {
                val scope = p1 as t1.l
                scope.e(
                    items!!.size,
                    null,
                    ItemKeyProvider(11, items),
                    f3.e_2(
                        -1117249557,
                        RetailerPageComposable(items, itemContent, 4),
                        true
                    )
                )
            }

            4 -> {
                val scope = p1 as LazyListScope
                // Kind 4 gives no ItemKeyProvider at all and goes through LazyListScope.g with a
                // trailing argument of 6.
                LazyListScope.g(scope, items!!.size, null, f3.e_2(1229009761, FolderSheetLambda(3, items, itemContent), true), 6)
            }

            5 -> {
                val scope = p1 as LazyListScope
                scope.f(items!!.size, null, ItemKeyProvider(14, items), f3.e_2(802480018, RetailerPageComposable(items, itemContent, 5), true))
            }

            6 -> {
                val scope = p1 as LazyListScope
                scope.f(items!!.size, null, ItemKeyProvider(18, items), f3.e_2(802480018, RetailerPageComposable(items, itemContent, 6), true))
            }

            else -> {
                // Each kind hands RetailerPageComposable its own variant number: kinds 0, 2, 3, 5,
                // 6 and the rest pass 0, 2, 4, 5, 6 and 8.
                val scope = p1 as t1.l
                scope.e(
                    items!!.size,
                    null,
                    ItemKeyProvider(24, items),
                    f3.e_2(
                        -1117249557,
                        RetailerPageComposable(items, itemContent, 8),
                        true
                    )
                )
            }
        }
    }
}
