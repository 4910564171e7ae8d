package nl.alroren.feature.shoppinglists.viewmodel

import androidx.annotation.StringRes
import nl.galrelor.reclamefolderandroid.R

/** What the menu of a shopping list offers for the whole list; the order is the menu's. */
enum class ShoppingListAction(@StringRes val titleRes: Int) {
    RENAME_LIST(R.string.list_details_action_rename),
    SHARE_LIST(R.string.list_details_action_share),
    CLEAR_LIST(R.string.list_details_action_clear),
    DELETE_LIST(R.string.list_details_action_delete),
}

/** What the action bar of a shopping list offers for the selected items. */
enum class ShoppingListItemAction(@StringRes val titleRes: Int) {
    REMOVE_ITEMS(R.string.list_details_action_remove_items),
    CROSS_ITEMS(R.string.list_details_action_cross_items),
    UNCROSS_ITEMS(R.string.list_details_action_uncross_items),
}
