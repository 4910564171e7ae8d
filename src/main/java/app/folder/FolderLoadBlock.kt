package app.folder

import app.folder5.EditionId
import app.folder5.OfferId
import app.folder5.RetailerId
import app.folder5.VersionId
import kotlin.coroutines.Continuation
import nl.alroren.api.FolderDetailsQuery

/**
 * Loads one folder version with its spreads through FolderDetailsQuery. A failed query, or a
 * version without edition or retailer, yields null.
 */
class FolderLoadBlock(
    val repository: FolderRepository,
    val versionId: VersionId,
    completion: Continuation<*>?,
) : suspend () -> FolderDetails? {

    override suspend fun invoke(): FolderDetails? {
        val version = repository.api.query(FolderDetailsQuery(versionId.value), cache = true)
            .dataOrNull?.folderVersion ?: return null
        val edition = version.folderEdition ?: return null
        val retailer = edition.retailer?.retailerFragment ?: return null
        return FolderDetails(
            id = VersionId(version.id),
            name = edition.name,
            imageUrl = version.cover?.imageUrl,
            retailerId = RetailerId(retailer.id),
            retailerName = retailer.name,
            retailerPermaName = retailer.permaname,
            categoryId = retailer.category?.id.orEmpty(),
            categoryName = retailer.category?.name.orEmpty(),
            categoryPermaName = retailer.category?.permaname.orEmpty(),
            spreads = version.spreads.mapTo(ArrayList()) { spread ->
                FolderSpread(
                    spread.pages.mapNotNull { page -> page.assetUrl?.let(::SpreadPage) },
                    spread.items.mapNotNull(::toContent),
                )
            },
            editionId = EditionId(edition.id),
            validFrom = edition.validFrom,
            validThru = edition.validThru,
        )
    }

    // Items of the kinds the pager shows as content; page references, slideshows and movies are
    // left to their own mappers.
    private fun toContent(item: FolderDetailsQuery.Item): ContentState? =
        item.onSpreadOffer?.spreadItemBase?.offer?.let { Offer(OfferId(it.id, null), it.heading) }
            ?: item.onSpreadCoupon?.spreadItemBase?.offer?.let { Offer(OfferId(it.id, null), null) }
            ?: item.onSpreadLink?.let { link ->
                link.deeplinkUrl?.let { Link(it, link.spreadItemBase.offer?.let { offer -> OfferId(offer.id, null) }) }
            }
            ?: item.onSpreadImage?.let { Image(it.assetUrl) }
}
