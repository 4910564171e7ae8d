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
