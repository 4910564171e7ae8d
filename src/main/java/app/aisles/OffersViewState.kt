/*
 * One immutable snapshot of the offers screen, produced per uiState emission.
 */
package app.aisles

import app.ads5.AisleListItem
import retailer.model.CategoryData

data class OffersViewState(
    val categories: List<CategoryData>, 
    val selection: Int,
    val aisles: List<AisleListItem>, 
    val isLoading: Boolean,
)
