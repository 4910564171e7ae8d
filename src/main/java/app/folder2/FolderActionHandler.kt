/*
 * Turns one UI event value into a scroll to the top plus a typed callback. On each invoke it
 * launches state.scrollToItem(0) in scope without waiting for it, then passes onResult a value
 * chosen by kind. Kinds 0 and 1 forward the value as a String, and every other kind reads it as a
 * QuantityProvider.
 */
package app.folder2

import androidx.compose.foundation.lazy.LazyListState
import app.folder5.Ordering
import app.folder5.QuantityProvider
import app.folder5.SortOption
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FolderActionHandler<T>(
    private val onResult: (T) -> Unit,
    private val scope: CoroutineScope,
    private val state: LazyListState,
    private val kind: Int
) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                val category = value as String
                scope.launch { state.scrollToItem(0) }
                onResult(category as T)
            }

            1 -> {
                val query = value as String
                scope.launch { state.scrollToItem(0) }
                onResult(query as T)
            }

            else -> {
                // A provider that is not a SortOption sends Ordering.NAME_ASC, whatever it holds.
                val quantityProvider = value as QuantityProvider
                scope.launch { state.scrollToItem(0) }
                val selectedCategory = if (quantityProvider is SortOption) {
                    quantityProvider.ordering
                } else {
                    Ordering.NAME_ASC
                }
                onResult(selectedCategory as T)
            }
        }
    }
}
