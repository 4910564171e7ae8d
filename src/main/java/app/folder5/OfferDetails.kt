/*
 * Read-only view of an offer in which only id is required. Brand, description, image URL, both
 * prices and the start and end Instants may each be null.
 */
package app.folder5;

import java.net.URL;

import kotlinx.datetime.Instant;

public interface OfferDetails {

    val brand: String?

    val description: String?

    val imageUrl: URL?

    val originalPrice: Double?

    val price: Double?

    val startDate: Instant?

    val endDate: Instant?

    val id: OfferId
}
