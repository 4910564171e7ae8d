package app.lists

import app.folder5.BaseOffer
import app.folder5.LeveledGoogleTaxonomy
import app.folder5.OfferDetailsData
import app.folder5.OfferGoogleTaxonomy
import app.folder5.OfferId
import app.folder5.OfferTag
import app.folder5.RelatedOffer
import app.folder5.RetailerId
import app.folder5.VersionId
import app.paging.Page
import com.apollographql.apollo.api.Optional
import nl.alroren.api.OfferQuery
import nl.alroren.api.OffersSearchQuery
import nl.alroren.api.OffersSearchShortQuery
import nl.alroren.api.AlrorenApi
import nl.alroren.api.type.OfferOrderBy
import nl.alroren.api.type.OfferOrderByColumn
import nl.alroren.api.type.SortOrder

class OfferRepository2(
    private val api: AlrorenApi
) {
    suspend fun hasOffers(
        folderPermalink: String,
        folderIds: ArrayList<String>
    ): Boolean {
        // Only one edge is requested because the caller needs to know only whether any offer
        // exists.
        val response = api.query(
            OffersSearchShortQuery(
                folderPermalinks = Optional.presentIfNotNull(folderPermalink),
                folderIds = Optional.Present(folderIds),
                first = Optional.Present(1)
            ),
            useNetwork = true
        ).dataOrNull

        // A failed query, with null data, reads the same as having no offers and returns false.
        return if (response?.offersSearch != null) {
            val shortOffers = response.offersSearch.edges.map { it.node.id }
            shortOffers.isNotEmpty()
        } else return false
    }

    suspend fun fetchOffer(offerId: OfferId): OfferDetailsData? {
        // Returns null when the query gives no data or no offer.
        val offer = api.query(
            OfferQuery(offerId.value),
            useNetwork = true
        ).dataOrNull?.offer ?: return null
        // If offerFragment is missing, every field read from it is null. folderName falls back to
        // "", and pageNumber comes from the first folder location only.
        return OfferDetailsData(
            offerId = offerId,
            heading = offer.offerFragment?.heading,
            offerPermalink = offer.offerFragment?.permaname,
            offerImage = offer.offerFragment?.image?.imageUrl,
            normalPrice = offer.offerFragment?.normalPrice,
            offerPrice = offer.offerFragment?.offerPrice,
            description = offer.offerFragment?.description,
            versionId = offer.offerFragment?.folderVersionId?.let { VersionId(it) },
            retailerName = offer.offerFragment?.retailer?.retailerFragment?.name,
            retailerId = offer.offerFragment?.retailer?.retailerFragment?.id?.let { RetailerId(it) },
            retailerImage = offer.offerFragment?.retailer?.retailerFragment?.logo?.imageUrl,
            retailerPermaname = offer.offerFragment?.retailer?.retailerFragment?.permaname,
            categoryName = offer.offerFragment?.retailer?.retailerFragment?.category?.name,
            categoryPermaname = offer.offerFragment?.retailer?.retailerFragment?.category?.permaname,
            validFrom = offer.offerFragment?.validFrom,
            validThru = offer.offerFragment?.validThru,
            relatedOffers = offer.relatedOffers?.map {
                // A missing retailer name or heading becomes "". Taxonomy entries are joined with
                // ", ", so ["a", "b"] becomes "a, b".
                RelatedOffer(
                    offerId = OfferId(it.offerFragment.id),
                    retailerName = it.offerFragment.retailer?.retailerFragment?.name ?: "",
                    heading = it.offerFragment.heading ?: "",
                    offerImage = it.offerFragment.image?.imageUrl,
                    offerPrice = it.offerFragment.offerPrice,
                    normalPrice = it.offerFragment.normalPrice,
                    validFrom = it.offerFragment.validFrom,
                    validThru = it.offerFragment.validThru,
                    taxonomy = it.offerFragment.taxonomy?.joinToString(", ") ?: ""
                )
            },
            tags = offer.tags?.map {
                OfferTag(id = it.id, name = it.name)
            },
            leveledCategories = offer.leveledGoogleTaxonomies?.map {
                // The nested grouping is kept, with one inner list per source group.
                it.map { l2 ->
                    LeveledGoogleTaxonomy(
                        level = l2.level,
                        googleTaxonomyId = l2.googleTaxonomyId,
                    )
                }
            },
            googleDisplayProductCategories = offer.googleTaxonomies?.map {
                OfferGoogleTaxonomy(
                    id = it.id,
                    linkedDisplayProductCategoryId = it.linkedDisplayProductCategory?.id,
                    linkedDisplayProductCategoryName = it.linkedDisplayProductCategory?.name,
                )
            },
            brands = offer.brands,
            deeplinkUrl = offer.deeplinkUrl,
            pageNumber = offer.folderInfo?.folderLocations?.firstOrNull()?.page,
            categoryId = offer.offerFragment?.retailer?.retailerFragment?.category?.id,
            folderName = offer.folderInfo?.folderVersion?.folderEdition?.name ?: "",
        )
    }

    suspend fun searchOffers(
        folderPermalink: String,
        folderIds: List<String>? = null,
        categoryPermalink: String,
        retailerNames: List<String>? = null,
        dailyRandom: Boolean = true,
        page: Int? = null,
    ): Page<BaseOffer> {
        // The page number, as a string, is sent as the "after" cursor. A null page leaves the
        // cursor absent. When dailyRandom is false, no orderBy is sent.
        val response = api.query(
            OffersSearchQuery(
                folderPermalink = Optional.presentIfNotNull(folderPermalink),
                folderIds = Optional.Present(folderIds),
                categoryPermalink = Optional.presentIfNotNull(categoryPermalink),
                orderBy = if(dailyRandom)  Optional.Present(
                    listOf(
                        OfferOrderBy(
                            OfferOrderByColumn.dailyRandomScore,
                            SortOrder.ASC
                        )
                    )
                )
                else Optional.Absent,
                first = Optional.Present(250),
                after = Optional.presentIfNotNull(page?.toString()),
            ),
            useNetwork = true
        ).dataOrNull

        // A failed query or a missing offersSearch gives an empty page rather than an error.
        val shortOffers = if (response?.offersSearch != null) {
            // Edges without a retailer name are always dropped; an empty name list matches every retailer.
            val filterNames = if (retailerNames.isNullOrEmpty()) null else retailerNames
            // Filtering runs on the client after the server returns up to 250 edges, so a page can
            // hold fewer than 250 offers even when more exist.
            val filteredEdges = response.offersSearch.edges.filter { edge ->
                val retailer = edge.node.offerFragment.retailer?.retailerFragment
                retailer?.name?.let { name ->
                    filterNames?.contains(name) ?: true
                } ?: false
            }
            // A missing retailer name, permaname or category permaname becomes "".
            filteredEdges.map { edge ->
                BaseOffer(
                    id = OfferId(edge.node.offerFragment.id),
                    heading = edge.node.offerFragment.heading,
                    offerImage = edge.node.offerFragment.image?.imageUrl,
                    normalPrice = edge.node.offerFragment.normalPrice,
                    offerPrice = edge.node.offerFragment.offerPrice,
                    retailer = edge.node.offerFragment.retailer?.retailerFragment?.name ?: "",
                    retailerPermaname = edge.node.offerFragment.retailer?.retailerFragment?.permaname ?: "",
                    category = edge.node.offerFragment.retailer?.retailerFragment?.category?.permaname ?: "",
                    retailerImage = edge.node.offerFragment.retailer?.retailerFragment?.transparentLogo?.imageUrl,
                    validFrom = edge.node.offerFragment.validFrom,
                    validThru = edge.node.offerFragment.validThru,
                    versionId = edge.node.offerFragment.folderVersionId?.let { VersionId(it) },
                )
            }
        } else emptyList()

        // totalCount is the number of offers kept after retailer filtering, not the server's
        // totalCount.
        return Page(
            totalCount = shortOffers.size,
            whereToPagerLeftOff = (response?.offersSearch?.totalCount ?: 0) + (page ?: 0) - shortOffers.size,
            data = shortOffers,
        )
    }
}
