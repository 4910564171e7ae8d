package app.category.ui

/** A change to a favourite (brand, category or retailer) that a screen reports in its snack bar. */
sealed class ItemEvent

/** The favourite messages under the names the search's results body (FavoritesScreenContent) gives them. */
typealias FavoriteMessage = ItemEvent
typealias FavoriteRetailerRemoved = RetailerRemoved
typealias FavoriteOfferRemoved = CategoryBrandRemoved
typealias RemovedFromFavorites = CategoryBrandRemovedSearch
typealias AddedToFavorites = CategoryBrandAdded
