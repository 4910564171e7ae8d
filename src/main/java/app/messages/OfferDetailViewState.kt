package app.messages

import app.folder5.OfferDetailsData
import app.folder5.OfferViewData
import app.folder5.StatusMessage

/**
 * The full offer detail screen as one snapshot. The defaults give an empty, not-loading state.
 * pending derives the snackbar still to show from snackBarAction and the offer's id, using an
 * empty id when there is no offer.
 */
internal data class OfferDetailViewState(
    val offer: OfferDetailsData? = null,
    val relatedOffers: List<OfferViewData>? = null,
    val tags: List<Any> = emptyList(),
    val isLoading: Boolean = false,
    val showToFolderButton: Boolean = false,
    val snackBarAction: StatusMessage? = null,
    val isOfferOnAnyList: Boolean = false,
    val isAnyTagFavorite: Boolean = false,
) {
    /** The snackbar still to show for the current snackbar action, if any. */
    val pending: OfferEffect? get() = pendingEffectOf(snackBarAction, offer?.id?.value.orEmpty())
}
