/*
 * Carries one product-tag screen's offers, favorite flag and load status together.
 */
package app.offers

import app.layout.ItemList
import app.category.ui.ItemEvent

data class ProductTagOverviewState(val tag: String, val offers: ItemList, val isTagFavorite: Boolean, val snackBarType: ItemEvent?, val isLoaded: Boolean)
