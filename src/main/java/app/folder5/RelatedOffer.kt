/*
 * Describes an offer linked from another offer's details, answering the OfferDetails properties
 * from its own fields.
 */
package app.folder5

import java.net.URL

import kotlinx.datetime.Instant

data class RelatedOffer(
    override val id: OfferId,
    val retailerName: String,
    val heading: String,
    override val imageUrl: URL?,
    val offerPrice: Double?,
    val normalPrice: Double?,
    val validFrom: Instant?,
    val validThru: Instant?,
    val taxonomy: String
) : OfferDetails {
    /**
     * brand and description are non-null here, narrowing the nullable types BaseOffer uses,
     * because retailerName and heading are required.
     */
    override val brand: String get() = retailerName
    override val description: String get() = heading
    override val originalPrice: Double? get() = normalPrice
    override val price: Double? get() = offerPrice
    override val startDate: Instant? get() = validFrom
    override val endDate: Instant? get() = validThru
}
