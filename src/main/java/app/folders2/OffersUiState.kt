package app.folders2

import ads.TargetedAdConfig
import app.category.ui.ItemEvent

/**
 * Offer-tab state; adPosition sits beside the nullable adConfig.
 */
data class OffersUiState(
    val offers: List<Row<Offer>>,
    val adConfig: TargetedAdConfig?,
    override val isInEditMode: Boolean,
    override val isLoading: Boolean,
    override val visibleSnackBar: ItemEvent?,
    val adPosition: Int?,
) : FavoritesUiState
