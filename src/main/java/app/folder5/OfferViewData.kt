/*
 * Bundles an offer with its preformatted validity text and two display flags.
 */
package app.folder5

data class OfferViewData(
    val offer: OfferDetails,
    val validityDate: String,
    val showRetailer: Boolean,
    val isOnList: Boolean
)
