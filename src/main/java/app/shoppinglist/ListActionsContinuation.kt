/*
 * Builds the details view state for one shopping list. Rows are sorted into products, offers,
 * expired offers and crossed rows. The row actions come from the current selection, and the list
 * actions come from how many lists exist and whether this one has rows.
 */
package app.shoppinglist

import ads.TargetedAdConfig
import kotlinx.datetime.Clock

class ListActionsContinuation(private val owner: ShoppingListViewModel) {

    suspend fun invoke(
        rows: List<ShoppingListRow>,
        title: String,
        isLoading: Boolean,
        listCount: Int,
        config: TargetedAdConfig
    ): ShoppingListDetailsViewState {

        val products = ArrayList<ProductViewData>()
        val offers = ArrayList<OfferViewData>()
        val expiredOffers = ArrayList<OfferViewData>()
        val crossedOffers = ArrayList<ShoppingListRow>()

        // Crossed rows are checked first, so a crossed product or offer lands only in
        // crossedOffers. A row that is not crossed and is neither type is dropped.
        rows.forEach { element ->
            when {
                element.item.isCrossed -> {
                    crossedOffers.add(element)
                }

                element is ProductViewData -> {
                    products.add(element)
                }

                element is OfferViewData -> {
                    val expiredAt = element.item.validThru
                    // An offer is expired only if validThru is set and strictly before now. With
                    // null it stays among the live offers.
                    if (expiredAt != null && expiredAt < Clock.System.now())
                        expiredOffers.add(element)
                    else
                        offers.add(element)
                }
            }
        }

        val actions = mutableSetOf<ShoppingListUiAction>()
        // This uses the owner's selected ids, not the isSelected flags of the rows.
        if (owner.selectedItemIds.isNotEmpty())
            actions.add(ShoppingListUiAction.REMOVE_ITEMS)

        // зачёркивание и снятие зачёркивания с выбранных позиций
        if (crossedOffers.any { it.isSelected })
            actions.add(ShoppingListUiAction.UNCROSS_ITEMS)
        // Selected rows that are not crossed allow crossing. Both CROSS_ITEMS and UNCROSS_ITEMS
        // can be offered at once.
        if (products.any { it.isSelected } ||
            offers.any { it.isSelected } ||
            expiredOffers.any { it.isSelected }
        )
            actions.add(ShoppingListUiAction.CROSS_ITEMS)

        val uiActions = buildSet {
            add(ShoppingListAction.RENAME_LIST)

            // удалить список можно, только если списков больше одного
            if (listCount > 1)
                // For example, listCount 1 gives rename only, or rename, clear and share if the
                // list has rows.
                add(ShoppingListAction.DELETE_LIST)

            // An empty list offers neither clearing nor sharing.
            if (rows.isNotEmpty()) {
                add(ShoppingListAction.CLEAR_LIST)
                add(ShoppingListAction.SHARE_LIST)
            }
        }

        return ShoppingListDetailsViewState(
            title,
            isLoading,
            actions,
            uiActions,
            products,
            offers,
            expiredOffers,
            crossedOffers,
            config
        )
    }
}
