package app.folder5

import java.net.URL

import kotlinx.datetime.Instant

/**
 * Open, not a data class, so equality is by reference. Subclasses override its open properties.
 */
open class BaseOffer(
    override val id: OfferId,
    open val heading: String?,
    override val imageUrl: URL?,
    open val normalPrice: Double?,
    open val offerPrice: Double?,
    open val retailerName: String?,
    open val retailerPermaName: String?,
    open val categoryPermaName: String?,
    open val retailerLogoUrl: URL?,
    open val validFrom: Instant?,
    open val validThru: Instant?,
    open val folderVersionId: VersionId?
) : OfferDetails {
    override val brand: String? get() = retailerName
    override val description: String? get() = heading
    override val originalPrice: Double? get() = normalPrice
    override val price: Double? get() = offerPrice
    override val startDate: Instant? get() = validFrom
    override val endDate: Instant? get() = validThru
}

/**
 * An offer by the names the category previews use: [price] is the offer price, [originalPrice]
 * the normal one, [retailerSlug] the retailer's perma name and [retailerCategory] its category's.
 * The folder version comes last as a vararg, so that a call by position reaches the constructor.
 */
fun BaseOffer(
    offerId: OfferId,
    title: String?,
    imageUrl: URL?,
    price: Double?,
    originalPrice: Double?,
    retailerName: String?,
    retailerSlug: String?,
    retailerCategory: String?,
    retailerLogoUrl: URL?,
    validFrom: Instant?,
    validUntil: Instant?,
    vararg folderVersionId: VersionId?,
): BaseOffer = BaseOffer(
    id = offerId, heading = title, imageUrl = imageUrl, normalPrice = originalPrice, offerPrice = price, retailerName = retailerName,
    retailerPermaName = retailerSlug, categoryPermaName = retailerCategory, retailerLogoUrl = retailerLogoUrl, validFrom = validFrom,
    validThru = validUntil, folderVersionId = folderVersionId.firstOrNull(),
)
