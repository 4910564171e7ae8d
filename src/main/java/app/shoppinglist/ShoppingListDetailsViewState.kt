/*
 * Holds, as one immutable value, everything the shopping list details screen renders: the list
 * name, the loading flag, the available actions, the rows split into four sections, and an
 * optional ad config.
 */
package app.shoppinglist

import ads.TargetedAdConfig
import app.shoppinglist.ShoppingListRow as ItemsElementViewState
import nl.alroren.feature.shoppinglists.viewmodel.ShoppingListAction
import nl.alroren.feature.shoppinglists.viewmodel.ShoppingListItemAction

/**
 * The defaults describe the state before any data arrives: loading, an empty name, no actions and
 * no rows. ShoppingListViewModel seeds its StateFlow with them.
 */
data class ShoppingListDetailsViewState(
    val listName: String = "",
    val isLoading: Boolean = true,

    val itemActions: Set<ShoppingListItemAction> = setOf(),
    val listActions: Set<ShoppingListAction> = setOf(),

    val products: List<ItemsElementViewState> = listOf(),
    val offers: List<ItemsElementViewState> = listOf(),
    val expiredOffers: List<ItemsElementViewState> = listOf(),
    val done: List<ItemsElementViewState> = listOf(),

    val adConfig: TargetedAdConfig? = null,
)
