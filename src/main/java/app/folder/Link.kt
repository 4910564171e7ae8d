/*
 * Content state for a deep link URL, optionally tied to an offer.
 */
package app.folder

import app.folder5.OfferId
import java.net.URL

internal data class Link(val deeplinkUrl: URL, val offerId: OfferId?) : ContentState
