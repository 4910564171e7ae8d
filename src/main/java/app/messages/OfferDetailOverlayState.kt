package app.messages

import java.net.URL

/** The offer image sheet's state (app.offers.favorites.offerImageSheetContent) is the overlay's view state. */
typealias OfferDetailOverlayState = OfferDetailOverlayViewState

/** The image the sheet shows. */
val OfferDetailOverlayState.image: URL? get() = imageUrl
