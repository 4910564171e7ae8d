package app.folder5

import java.net.URL

import kotlinx.datetime.Instant

/**
 * Open, not a data class, so equality is by reference. Subclasses override its open properties.
 */
open class BaseOffer(
    override val id: OfferId,
    override val heading: String?,
    override val imageUrl: URL?,
    override val normalPrice: Double?,
    override val offerPrice: Double?,
    override val retailerName: String?,
    open val retailerPermaName: String?,
    open val categoryPermaName: String?,
    open val retailerLogoUrl: URL?,
    override val validFrom: Instant?,
    override val validThru: Instant?,
    open val folderVersionId: VersionId?
) : OfferDetails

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
