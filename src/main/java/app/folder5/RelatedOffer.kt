package app.folder5

import java.net.URL

import kotlinx.datetime.Instant

/**
 * Unlike BaseOffer, retailerName and heading are non-null here, and taxonomy is a required string.
 */
data class RelatedOffer(
    override val id: OfferId,
    override val retailerName: String,
    override val heading: String,
    override val imageUrl: URL?,
    override val offerPrice: Double?,
    override val normalPrice: Double?,
    override val validFrom: Instant?,
    override val validThru: Instant?,
    val taxonomy: String
) : OfferDetails
