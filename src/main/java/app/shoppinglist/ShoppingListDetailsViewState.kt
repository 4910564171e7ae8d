package app.shoppinglist

import ads.TargetedAdConfig

/**
 * The defaults describe the loading screen: isLoading true, empty name and lists, and no ad
 * config.
 */
data class ShoppingListDetailsViewState(
    val listName: String = "",
    val isLoading: Boolean = true,

    val itemActions: Set<ActionState> = setOf(),
    val listActions: Set<ActionState> = setOf(),

    val products: List<ItemsElementViewState> = listOf(),
    val offers: List<ItemsElementViewState> = listOf(),
    val expiredOffers: List<ItemsElementViewState> = listOf(),
    val done: List<ItemsElementViewState> = listOf(),

    val adConfig: TargetedAdConfig? = null,
)
