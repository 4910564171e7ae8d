package app.folders2

import ads.TargetedAdConfig
import app.category.ui.ItemEvent

/**
 * Offer-tab state; adPosition sits beside the nullable adConfig.
 */
data class OffersUiState(
    val offers: List<OffersWithCategory>,
    val adConfig: TargetedAdConfig?,
    override val isInEditMode: Boolean,
    override val isLoading: Boolean,
    override val visibleSnackBar: ItemEvent?,
    val adPosition: Int?,
) : FavoritesUiState

/** The ad's place among the offer rows, its configuration and the edit mode, as the offers list (FavoriteOfferItem) names them. */
val OffersUiState.headerIndex: Int? get() = adPosition
val OffersUiState.header: TargetedAdConfig? get() = adConfig
val OffersUiState.isEditing: Boolean get() = isInEditMode
