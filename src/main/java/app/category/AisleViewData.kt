package app.category

import app.folder5.BaseOffer
import app.folder5.ShoppingBase

/**
 * Empty offers plus hasLoaded false is what lets loadAisle fetch this aisle.
 */
data class AisleViewData(
    val isLoading: Boolean,
    val aisleId: ShoppingBase,
    val aisleName: String,
    val offers: List<BaseOffer>,
    val hasLoaded: Boolean = false,
    val hideSeeMoreButton: Boolean = false
)

/** An aisle by the names the category previews use: [id] and [title]. */
fun AisleViewData(isLoading: Boolean, id: ShoppingBase, title: String, offers: List<BaseOffer>): AisleViewData =
    AisleViewData(isLoading = isLoading, aisleId = id, aisleName = title, offers = offers)
