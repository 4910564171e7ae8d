package app.folder5

import java.net.URL

import kotlinx.datetime.Instant

/**
 * Read-only view of an offer. Prices use boxed Double rather than primitive double.
 */
interface OfferDetails {
    val id: OfferId
    val heading: String?
    val imageUrl: URL?
    val normalPrice: Double?
    val offerPrice: Double?
    val retailerName: String?
    val validFrom: Instant?
    val validThru: Instant?
}
