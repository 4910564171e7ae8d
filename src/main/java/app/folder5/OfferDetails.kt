package app.folder5;

import java.net.URL;

import kotlinx.datetime.Instant;

/**
 * Read-only view of an offer. Prices use boxed Double rather than primitive double.
 */
public interface OfferDetails {

    val retailerName: String?

    val heading: String?

    val imageUrl: URL?

    val normalPrice: Double?

    val offerPrice: Double?

    val validFrom: Instant?

    val validThru: Instant?

    val id: OfferId
}
