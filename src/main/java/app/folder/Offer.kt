/*
 * Content state naming an offer by id, with an optional title.
 */
package app.folder

import app.folder5.OfferId

internal data class Offer(val offerId: OfferId, val offerTitle: String?) : ContentState
