/*
 * Immutable snapshot that AisleDetailViewModel exposes to the aisle detail screen.
 */
package app.aisles

import app.folder5.AisleData

data class AisleDetailViewState(
        val aisle: AisleData?,
        val retailersAndOffers: List<Any>,
        val isLoading: Boolean
)
