package app.offers

import app.model.AccountState
import app.model.ShoppingListDetailsData

/** Returns true as soon as the repository call succeeds for one of the given lists. */
internal class HasMatchingItemSuspend(private val viewModel: FolderSearchViewModel) {
    suspend operator fun invoke(
        itemId: String,
        lists: List<ShoppingListDetailsData>,
        accountState: AccountState,
    ): Boolean {
        // No lists means no repository call at all.
        if (lists.isEmpty()) {
            return false
        }
        // Lists are tried in order; later lists are not called once one returns true.
        lists.forEach {
            if (viewModel.listRepository.removeItem(itemId, shoppingListId = it.id))
                return true
        }
        return false
    }
}
