/*
 * Loads one folder version by its id and turns the query result into FolderDetails with its
 * spreads. invoke runs FolderDetailsQuery through the repository's API, then walks version,
 * edition and retailer; a failed query or any missing step ends with null rather than partial
 * details. Each spread keeps only the pages that have an asset URL and the items toContent can
 * map. toContent tries the item's kinds in a fixed order, and placed positions each piece of
 * content. The class is itself a suspend function value, so callers run the load by invoking it.
 */
package app.folder

import app.folder5.EditionId
import app.folder5.OfferId
import app.folder5.RetailerId
import app.folder5.VersionId
import kotlin.coroutines.Continuation
import nl.alroren.api.FolderDetailsQuery
import nl.alroren.api.fragment.SpreadPosition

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
        // A query error turns into null through dataOrNull, so callers cannot tell a failed
        // request from a missing version.
        val version = repository.api.query(FolderDetailsQuery(versionId.value), cache = true)
            .dataOrNull?.folderVersion ?: return null
        // The edition supplies the name, editionId and validity dates, so a version without one
        // yields no details.
        val edition = version.folderEdition ?: return null
        // The retailer is required for its id, name and permaname, while missing category fields
        // fall back to empty strings.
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

    // Every item of the spread, placed at its bounds (FragmentMappers.toRect) with its z-index.
    private fun toContent(item: FolderDetailsQuery.Item): SpreadItem? =
        item.onSpreadOffer?.spreadItemBase?.let { base ->
            base.offer?.let { placed(base.spreadPosition, Offer(OfferId(it.id, null), it.heading)) }
        }
            ?: item.onSpreadCoupon?.spreadItemBase?.let { base ->
                base.offer?.let { placed(base.spreadPosition, Offer(OfferId(it.id, null), null)) }
            }
            ?: item.onSpreadLink?.let { link ->
                link.deeplinkUrl?.let {
                    // A link without a deeplinkUrl is dropped from the spread; the linked offer id
                    // is optional and stays null without an offer.
                    placed(link.spreadItemBase.spreadPosition, Link(it, link.spreadItemBase.offer?.let { offer -> OfferId(offer.id, null) }))
                }
            }
            ?: item.onSpreadPageRef?.let { placed(it.spreadItemBase.spreadPosition, ValueDescription(it.pagenumber)) }
            ?: item.onSpreadImage?.let { placed(it.spreadItemBase.spreadPosition, Image(it.assetUrl)) }
            ?: item.onSpreadSlideShow?.let { show ->
                placed(
                    show.spreadItemBase.spreadPosition,
                    ImageSlideshow(show.assets.mapTo(ArrayList()) { it.url }, show.backgroundColor, show.animationDuration, show.animationDelay),
                )
            }
            ?: item.onSpreadMovie?.let { placed(it.spreadItemBase.spreadPosition, Video(it.autoplay, it.overlay, it.assetUrl, it.movieSource)) }

    /**
     * Each item is placed at its bounds as converted by FragmentMappers.toRect and keeps the
     * server's zIndex for stacking.
     */
    private fun placed(position: SpreadPosition, content: ContentState) =
        SpreadItem(FragmentMappers.toRect(position.bounds), position.zIndex, content)
}
