/*
 * Routes one callback value by mode. Search text is written to the category tags view model's
 * query. A picked category starts a coroutine in the view model's scope, so the job ends when the
 * view model is cleared.
 */
package app.offers.favorites

import androidx.lifecycle.viewModelScope
import app.folder5.CategoryBrandLabel
import app.folders2.CategoryTagsViewModel
import app.shoppinglist.WidgetTaskSuspendLambda
import kotlinx.coroutines.launch

/** Mode 0 takes the search text, any other mode a picked category. */
class SearchHandler(
    private val owner: CategoryTagsViewModel,
    private val mode: Int
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                val text = value as String
                owner.searchQuery.value = text
            }
            else -> {
                // A value of the wrong type for the mode throws ClassCastException here.
                val category = value as CategoryBrandLabel
                owner.viewModelScope.launch(block = WidgetTaskSuspendLambda(16, category, owner, null))
            }
        }
    }
}
