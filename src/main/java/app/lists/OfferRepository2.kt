/*
 * Reads offers from the API through generated GraphQL queries and turns the results into the app's
 * offer models. Each public method builds one or more queries from its arguments, from option
 * filters, a search text, a postal code and a page size, sends them through the shared api and
 * maps each result edge into a BaseOffer, or a whole offer into OfferDetailsData. A query with no
 * data gives null, false or an empty result, not an error. The flow-returning methods wrap the
 * suspend lookups and run their queries again on each collection, and the paged search fetches one
 * more page each time its page flow emits.
 */
package app.lists

import app.folder5.BaseOffer
import app.folder5.CategoryBrandLabel
import app.folder5.SubscriptionType
import app.folders2.Offer
import app.folders2.OffersWithCategory
import app.folder5.Brand
import app.folder5.LeveledGoogleTaxonomy
import app.folder5.OfferDetailsData
import app.folder5.OfferGoogleTaxonomy
import app.folder5.OfferId
import app.folder5.OfferTag
import app.folder5.RelatedOffer
import app.folder5.RetailerId
import app.folder5.VersionId
import app.paging.Page
import app.folder5.OfferDetails
import com.apollographql.apollo.api.Optional
import nl.alroren.api.OfferQuery
import nl.alroren.api.OffersSearchQuery
import nl.alroren.api.OffersSearchShortQuery
import nl.alroren.api.AlrorenApi
import nl.alroren.api.type.OfferOptionFilter
import nl.alroren.api.type.OfferOptions
import java.net.URL
import nl.alroren.api.type.OfferOrderBy
import nl.alroren.api.type.OfferOrderByColumn
import nl.alroren.api.type.SortOrder
import app.folder5.AisleId
import app.folder5.AllAisles
import app.folder5.LocationData
import app.itemlist.ItemList
import app.offers.AllRetailersFilter
import app.offers.OfferFilter
import app.offers.RetailerFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Keeps no state beyond the api, so any of its methods can be called in any order.
 */
class OfferRepository2(
    private val api: AlrorenApi
) {
    /**
     * Sends no category filter, only the folder permalink and folder ids.
     */
    suspend fun hasOffers(
        folderPermalink: String,
        folderIds: ArrayList<String>
    ): Boolean {
        // Asks for a single result, because only the existence of a match matters.
        val response = api.query(
            OffersSearchShortQuery(
                optionFilters = Optional.Present(folderFilters(folderPermalink, folderIds, null)),
                first = Optional.Present(1)
            ),
            allowCaching = false
        ).dataOrNull

        // A query that gives no data or no search result counts as no offers.
        return if (response?.offersSearch != null) {
            val shortOffers = response.offersSearch.edges.map { it.node.id }
            shortOffers.isNotEmpty()
        } else return false
    }

    /** The offer as [fetchOffer] gives it, as a flow with that one value. */
    fun observeOfferFromDatabase(offerId: OfferId): kotlinx.coroutines.flow.Flow<OfferDetailsData?> =
        kotlinx.coroutines.flow.flow { emit(fetchOffer(offerId)) }

    /**
     * Gives null when the query has no data or no offer; inside the offer, each missing fragment
     * field stays null. The brand strings serve as both id and name, the page number comes from
     * the first folder location, and a missing folder edition name becomes an empty string.
     */
    suspend fun fetchOffer(offerId: OfferId): OfferDetailsData? {
        val offer = api.query(
            OfferQuery(offerId.value),
            allowCaching = false
        ).dataOrNull?.offer ?: return null
        return OfferDetailsData(
            id = offerId,
            heading = offer.offerFragment?.heading,
            permaname = offer.offerFragment?.permaname,
            imageUrl = offer.offerFragment?.image?.imageUrl,
            normalPrice = offer.offerFragment?.normalPrice,
            offerPrice = offer.offerFragment?.offerPrice,
            description = offer.offerFragment?.description,
            folderVersionId = offer.offerFragment?.folderVersionId?.let { VersionId(it) },
            retailerName = offer.offerFragment?.retailer?.retailerFragment?.name,
            retailerId = offer.offerFragment?.retailer?.retailerFragment?.id?.let { RetailerId(it) },
            retailerLogoUrl = offer.offerFragment?.retailer?.retailerFragment?.logo?.imageUrl,
            retailerPermaName = offer.offerFragment?.retailer?.retailerFragment?.permaname,
            retailerCategory = offer.offerFragment?.retailer?.retailerFragment?.category?.name,
            categoryPermaName = offer.offerFragment?.retailer?.retailerFragment?.category?.permaname,
            validFrom = offer.offerFragment?.validFrom,
            validThru = offer.offerFragment?.validThru,
            relatedOffers = offer.relatedOffers?.map {
                // A related offer with no retailer name or heading gets an empty string, and its
                // taxonomy list is joined, so ["Food", "Dairy"] becomes "Food, Dairy".
                RelatedOffer(
                    id = OfferId(it.offerFragment.id, null),
                    retailerName = it.offerFragment.retailer?.retailerFragment?.name ?: "",
                    heading = it.offerFragment.heading ?: "",
                    imageUrl = it.offerFragment.image?.imageUrl,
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
            leveledGoogleTaxonomies = offer.leveledGoogleTaxonomies?.flatMap {
                // The source groups are joined into one list, in their order.
                it.map { l2 ->
                    LeveledGoogleTaxonomy(
                        l2.level,
                        l2.googleTaxonomyId,
                    )
                }
            },
            googleTaxonomies = offer.googleTaxonomies?.map {
                OfferGoogleTaxonomy(
                    id = it.id,
                    linkedDisplayProductCategoryId = it.linkedDisplayProductCategory?.id,
                    linkedDisplayProductCategoryName = it.linkedDisplayProductCategory?.name,
                )
            },
            brands = offer.brands?.map { Brand(id = it, name = it) },
            deeplinkUrl = offer.deeplinkUrl,
            folderPageNumber = offer.folderInfo?.folderLocations?.firstOrNull()?.page,
            categoryId = offer.offerFragment?.retailer?.retailerFragment?.category?.id,
            folderName = offer.folderInfo?.folderVersion?.folderEdition?.name ?: "",
        )
    }

    /**
     * One page of at most 250 offers, taken from the folder, its versions and the category and
     * kept to the named retailers; page is sent as the query's offset.
     */
    suspend fun searchOffers(
        folderPermalink: String,
        folderIds: List<String>? = null,
        categoryPermalink: String,
        retailerNames: List<String>? = null,
        dailyRandom: Boolean = true,
        page: Int? = null,
    ): Page {
        // The daily random score is used as an ascending sort only when dailyRandom is set;
        // otherwise no order is sent.
        val response = api.query(
            OffersSearchQuery(
                optionFilters = Optional.Present(folderFilters(folderPermalink, folderIds, categoryPermalink)),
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
                offset = Optional.presentIfNotNull(page?.toString()),
            ),
            allowCaching = false
        ).dataOrNull

        val shortOffers = if (response?.offersSearch != null) {
            // Edges without a retailer name are always dropped; an empty name list matches every retailer.
            val filterNames = if (retailerNames.isNullOrEmpty()) null else retailerNames
            // Filtering happens here after the query, so a page can hold fewer than 250 offers
            // even when more exist.
            val filteredEdges = response.offersSearch.edges.filter { edge ->
                val retailer = edge.node.offerFragment.retailer?.retailerFragment
                // With names ["A"], an edge from retailer "B" is dropped, and an edge with a null
                // name is dropped whatever the list holds.
                retailer?.name?.let { name ->
                    filterNames?.contains(name) ?: true
                } ?: false
            }
            // The same mapping as baseOffer, applied only to the kept edges.
            filteredEdges.map { edge ->
                BaseOffer(
                    id = OfferId(edge.node.offerFragment.id, null),
                    heading = edge.node.offerFragment.heading,
                    imageUrl = edge.node.offerFragment.image?.imageUrl,
                    normalPrice = edge.node.offerFragment.normalPrice,
                    offerPrice = edge.node.offerFragment.offerPrice,
                    retailerName = edge.node.offerFragment.retailer?.retailerFragment?.name ?: "",
                    retailerPermaName = edge.node.offerFragment.retailer?.retailerFragment?.permaname ?: "",
                    categoryPermaName = edge.node.offerFragment.retailer?.retailerFragment?.category?.permaname ?: "",
                    retailerLogoUrl = edge.node.offerFragment.retailer?.retailerFragment?.transparentLogo?.imageUrl,
                    validFrom = edge.node.offerFragment.validFrom,
                    validThru = edge.node.offerFragment.validThru,
                    folderVersionId = edge.node.offerFragment.folderVersionId?.let { VersionId(it) },
                )
            }
        } else emptyList()

        // The total count is the number of offers kept after filtering, not the server's total.
        // The next offset advances by every edge received, so starting at 250 with 250 edges of
        // which 10 are kept gives offset 500 and totalCount 10.
        return Page(
            totalCount = shortOffers.size,
            offset = (page ?: 0) + (response?.offersSearch?.edges?.size ?: 0),
            data = shortOffers,
        )
    }

    /** The folder, folder-version and category arguments, as the offer search's option filters. */
    private fun folderFilters(folderPermalink: String?, folderIds: List<String>?, categoryPermalink: String?) =
        listOfNotNull(folderPermalink?.let { OfferOptionFilter("FOLDER", OfferOptions.permaname, it) }) +
            folderIds.orEmpty().map { OfferOptionFilter("FOLDER", OfferOptions.source, it) } +
            listOfNotNull(categoryPermalink?.let { OfferOptionFilter("CATEGORY", OfferOptions.permaname, it) })

    /**
     * The offers of the brand named [name] or, when it names no brand, of the product category, as one
     * group; each offer lists the group among its categories.
     */
    suspend fun getCategory(name: String): OffersWithCategory {
        // The name is first tried as a brand.
        val brandOffers = offersBy(OfferOptionFilter("BRAND", OfferOptions.brands, name))
        // The type records which of the two lookups produced the offers.
        val type = if (brandOffers.isNotEmpty()) SubscriptionType.BRAND else SubscriptionType.CATEGORY
        // ifEmpty runs the taxonomy query only when the brand query found nothing.
        val offers = brandOffers.ifEmpty { offersBy(OfferOptionFilter("CATEGORY", OfferOptions.taxonomy, name)) }
        // The name is used for both label fields, and the label is always marked as a favourite.
        val category = OffersWithCategory(offers.map { Offer(it) }, CategoryBrandLabel(name, name, type, isFavorite = true))
        // Each offer links back to the group that holds it, so the offers and the group refer to
        // each other.
        category.offers.forEach { it.categories.add(category) }
        return category
    }

    /**
     * One query with the single filter and no page size; missing data gives an empty list.
     */
    private suspend fun offersBy(filter: OfferOptionFilter): List<BaseOffer> =
        api.query(OffersSearchQuery(optionFilters = Optional.Present(listOf(filter))), allowCaching = false)
            .dataOrNull?.offersSearch?.edges.orEmpty().map(::baseOffer)

    /**
     * The offers of [aisleId], those of every aisle for AllAisles, near [postalCode] when one is
     * given and of the retailer [filter] names; an aisle is matched through each of its Google
     * taxonomies, and a failed query gives no offers.
     */
    suspend fun getOffers(aisleId: AisleId, filter: OfferFilter, postalCode: String? = null): ItemList {
        // For AllAisles the single null entry means one query with no taxonomy filter. An unknown
        // aisle, or one with no taxonomies, gives an empty list, so no query is sent and the
        // result is empty.
        val taxonomies = if (aisleId is AllAisles) listOf(null) else
            AisleRepository2(api).getAisle(aisleId)?.googleTaxonomyDisplayNames.orEmpty()
        // One query of up to 250 offers per taxonomy. Duplicates are then removed by id, keeping
        // the first, so an offer found under two taxonomies appears once. The retailer filter is
        // applied last.
        val offers = taxonomies.flatMap { taxonomy ->
            api.query(
                OffersSearchQuery(
                    optionFilters = Optional.Present(listOfNotNull(taxonomy?.let { OfferOptionFilter("OFFER", OfferOptions.googleTaxonomies, it) })),
                    postalCode = Optional.presentIfNotNull(postalCode),
                    first = Optional.Present(250),
                ),
            ).dataOrNull?.offersSearch?.edges.orEmpty().map(::baseOffer)
        }.distinctBy { it.id }
            .filter { filter !is RetailerFilter || it.retailerName == filter.retailer }
        return ItemList(offers)
    }

    /** The offers of [aisleId] near [location], of every retailer, loaded once per collection. */
    fun observeOffers(aisleId: AisleId, @Suppress("UNUSED_PARAMETER") categoryId: String, location: LocationData): Flow<ItemList> =
        flow { emit(getOffers(aisleId, AllRetailersFilter, location.postalCode)) }

    /**
     * Missing retailer fields become empty strings except the logo, which stays null; the logo is
     * the retailer's transparent one.
     */
    private fun baseOffer(edge: OffersSearchQuery.Edge): BaseOffer {
        val offer = edge.node.offerFragment
        val retailer = offer.retailer?.retailerFragment
        return BaseOffer(
            id = OfferId(offer.id, null),
            heading = offer.heading,
            imageUrl = offer.image?.imageUrl,
            normalPrice = offer.normalPrice,
            offerPrice = offer.offerPrice,
            retailerName = retailer?.name ?: "",
            retailerPermaName = retailer?.permaname ?: "",
            categoryPermaName = retailer?.category?.permaname ?: "",
            retailerLogoUrl = retailer?.transparentLogo?.imageUrl,
            validFrom = offer.validFrom,
            validThru = offer.validThru,
            folderVersionId = offer.folderVersionId?.let { VersionId(it) },
        )
    }

    /**
     * One page of the offers that match [query], near [postalCode] when one is given, after the
     * offer [after] (from the first when null); a failed query gives an empty page.
     */
    suspend fun findOffers(query: String, postalCode: String?, after: Any?): Page {
        // Pages hold 25 offers. The offset is the id of the after value only when it is
        // OfferDetails; null or any other type sends no offset and starts from the first result.
        val response = api.query(
            OffersSearchQuery(
                query = Optional.Present(query),
                postalCode = Optional.presentIfNotNull(postalCode),
                first = Optional.Present(25),
                offset = Optional.presentIfNotNull((after as? OfferDetails)?.id?.value),
            ),
        ).dataOrNull?.offersSearch
        // The total count comes from the server, and the returned offset is always 0.
        return Page(totalCount = response?.totalCount ?: 0, offset = 0, data = response?.edges.orEmpty().map(::baseOffer))
    }

    /**
     * The offers of [tag] near [location]'s postal code: of the brand for a BRAND tag, else of the
     * SEO category; a failed query gives none.
     */
    fun getTagOffers(tag: CategoryBrandLabel, location: LocationData): Flow<ItemList> = flow {
        // A BRAND tag is matched on brands, and every other type on SEO categories.
        val option = if (tag.type == SubscriptionType.BRAND) OfferOptions.brands else OfferOptions.seoCategories
        // No page size is sent, and the result is emitted once per collection.
        val offers = api.query(
            OffersSearchQuery(
                optionFilters = Optional.Present(listOf(OfferOptionFilter("OFFER", option, tag.name))),
                postalCode = Optional.presentIfNotNull(location.postalCode),
            ),
            allowCaching = false,
        ).dataOrNull?.offersSearch?.edges.orEmpty().map(::baseOffer)
        emit(ItemList(offers))
    }

    /**
     * The offers that match [query] near [location]: the first page, then the next page each time
     * [pages] emits again; the pages are appended to the offers found so far.
     */
    fun searchOffers(query: String, location: LocationData?, pages: Flow<Int>): Flow<ItemList> = flow {
        // Holds the offers gathered so far for this collection only, so a new collection starts
        // empty.
        var offers = ItemList()
        // The page numbers themselves are not read; each emission only triggers the next fetch.
        pages.collect {
            // The last offer held so far is passed to findOffers as its after value, which becomes
            // the offset when that offer is OfferDetails.
            offers = offers.appendPage(findOffers(query, location?.postalCode, offers.lastOrNull()))
            // Each emission carries all the offers gathered so far, not just the new page.
            emit(offers)
        }
    }
}
