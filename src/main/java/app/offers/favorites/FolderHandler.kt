/*
 * Routes one callback value by mode. Search text is written to the folders view model's query. A
 * picked retailer id starts a coroutine in the view model's scope, so the job ends when the view
 * model is cleared.
 */
package app.offers.favorites

import androidx.lifecycle.viewModelScope
import app.folder5.RetailerId
import app.folders2.FoldersViewModel
import app.shoppinglist.WidgetTaskSuspendLambda
import kotlinx.coroutines.launch

/** Mode 0 takes the search text, any other mode a picked retailer. */
class FolderHandler(
    private val owner: FoldersViewModel,
    private val mode: Int
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                // A value of the wrong type for the mode throws ClassCastException here.
                val text = value as String
                owner.searchQuery.value = text
            }
            else -> {
                val retailerId = value as RetailerId
                owner.viewModelScope.launch(block = WidgetTaskSuspendLambda(17, owner, retailerId, null))
            }
        }
    }
}
