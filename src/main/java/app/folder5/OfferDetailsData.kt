/*
 * Carries the full record of one offer, adding taxonomies, tags, related offers, brands, folder
 * and deeplink data to the BaseOffer fields. The inherited OfferDetails getters such as brand and
 * price read the overriding properties here. description, however, is its own field and does not
 * fall back to heading as it does in BaseOffer.
 */
package app.folder5

import java.net.URL

import kotlinx.datetime.Instant

/**
 * The BaseOffer arguments go by position and must keep its constructor's order: swapping
 * normalPrice and offerPrice would swap originalPrice and price.
 */
data class OfferDetailsData(
    override val id: OfferId,
    override val heading: String?,
    val permaname: String?,
    override val imageUrl: URL?,
    override val normalPrice: Double?,
    override val offerPrice: Double?,
    override val description: String?,
    override val folderVersionId: VersionId?,
    override val retailerName: String?,
    val retailerId: RetailerId?,
    override val retailerLogoUrl: URL?,
    override val retailerPermaName: String?,
    val retailerCategory: String?,
    override val categoryPermaName: String?,
    override val validFrom: Instant?,
    override val validThru: Instant?,
    val relatedOffers: List<RelatedOffer>?,
    val tags: List<OfferTag>?,
    val leveledGoogleTaxonomies: List<LeveledGoogleTaxonomy>?,
    val googleTaxonomies: List<OfferGoogleTaxonomy>?,
    val brands: List<Brand>?,
    val deeplinkUrl: String?,
    val folderPageNumber: Int?,
    val categoryId: String?,
    val folderName: String
) : BaseOffer(
    id,
    heading,
    imageUrl,
    normalPrice,
    offerPrice,
    retailerName,
    retailerPermaName,
    categoryPermaName,
    retailerLogoUrl,
    validFrom,
    validThru,
    folderVersionId
) {
    /** The names the offer screen reads the validity and the retailer by. */
    val validFromDate: kotlinx.datetime.Instant? get() = validFrom

    val validThruDate: kotlinx.datetime.Instant? get() = validThru

    val retailerDisplayName: String? get() = retailerName
}
