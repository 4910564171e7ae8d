/*
 * Runs one list action chosen by tag, using the view model's repository, list id and
 * isLoadingFlow. Tag 0 stores the Boolean from removeItem in that flag, which then steers later
 * non-zero tags: insertItem while it is true, otherwise a fresh text item written through the DAO
 * plus an analytics event.
 */
package app.shoppinglist

import app.analytics.router.AnalyticsEventRouter
import app.folder5.TextItem
import app.listcontext.ShoppingListMapper
import nl.alroren.domain.ShoppingListItemId
import kotlinx.coroutines.flow.first

class ListActionCoroutine(
    val tag: Int,
    val viewModel: ShoppingListViewModel2,
    val itemId: String
) {
    // tag 0 refreshes the flag for the text; any other tag adds or updates the text on the list
    suspend operator fun invoke() {
        val listRepo = viewModel.listRepository
        val listId = viewModel.listId
        if (tag == 0) {
            viewModel.isLoadingFlow.value = listRepo.removeItem(itemId, listId)
        } else if (viewModel.isLoadingFlow.value) {
            listRepo.insertItem(listId, itemId)
        } else {
            val textItem = TextItem(
                itemId,
                false,
                1,
                ShoppingListItemId(1)
            )
            listRepo.itemsDao.insert(ShoppingListMapper.textItemToListItem(textItem, listId))
            // Reads the list once after the insert, only to put its name in the event.
            val list = listRepo.observeList(listId).first()
            (viewModel.eventRouter as AnalyticsEventRouter).trackItemAddedToList(
                itemId,
                list.name
            )
        }
    }
}
