/*
 * Turns GraphQL query results from AlrorenApi into the app's retailer, category, folder, offer and
 * store models. Each fetch method builds a query, runs it through api.query, and maps the nested
 * response fragments into model objects. When no data comes back, a method returns null, an empty
 * list or a failed Result. Folder lists in category and retailer details drop editions whose first
 * version id is in the hidden set, which is read from remote config during each such call.
 * fetchRetailer checks an in-memory retailer list before any network call, and the get methods
 * near the end wrap the fetches for callers that want flows or non-null defaults.
 */
package app.retailer

import app.featureflags.RemoteConfigSource
import app.folder5.AisleData
import app.folder5.BaseOffer
import app.folder5.EditionId
import app.folder5.Folder
import app.folder5.OfferId
import app.folder5.RetailerId
import app.folder5.Slug
import app.folder5.VersionId
import nl.alroren.api.OffersForRetailerCategoryQuery
import nl.alroren.api.AlrorenApi
import nl.alroren.api.RetailerByPermanameQuery
import nl.alroren.api.RetailerCategoriesQuery
import nl.alroren.api.RetailerCategoryQuery
import nl.alroren.api.RetailerQuery
import nl.alroren.api.RetailerStoresQuery
import nl.alroren.api.RetailersQuery
import nl.alroren.api.type.RetailerCategoryOrderBy
import nl.alroren.api.type.RetailerCategoryOrderByColumn
import nl.alroren.api.type.SortOrder
import com.apollographql.apollo.api.Optional
import retailer.model.CategoryData
import retailer.model.CategoryDetailsData
import retailer.model.RetailerData
import retailer.model.RetailerDetailData
import retailer.model.RetailerStoresData
import retailer.model.StoreData

/**
 * Holds the API client and the remote config source. All methods are suspend except get and
 * getAll, which return cold flows that run the suspend fetches when collected.
 */
class RetailerRepository2(
    private val api: AlrorenApi,
    private val remoteConfig: RemoteConfigSource
) {
    /**
     * In-memory retailers that fetchRetailer searches by id value; a match skips the query
     * entirely.
     */
    private val retailers = mutableListOf<RetailerData>()

    /**
     * Returns the categories inside the Result from mapResult, so each caller decides what a
     * failed query means; getCategories turns a failure into an empty list.
     */
    suspend fun fetchRetailerCategories(sortByPosition: Boolean): Result<List<CategoryData>> {
        // The flag picks the order column: true sorts by position, false by name_, and the
        // direction is ascending in both cases.
        val query = RetailerCategoriesQuery(Optional.Present(
            RetailerCategoryOrderBy(
                prop = if (sortByPosition) RetailerCategoryOrderByColumn.position else RetailerCategoryOrderByColumn.name_,
                direction = SortOrder.ASC
            )
        ))
        return api.query(query, true).mapResult {
            // Each category keeps only its id, name and permaname, in the order the response lists
            // them.
            it.retailerCategories.map {
                CategoryData(
                    id = it.id,
                    name = it.name,
                    permaName = it.permaname
                )
            }
        }
    }

    /**
     * Returns null when the query yields no data or no category for categoryId. Because filter is
     * a non-null String, presentIfNotNull always sends it as present, so an empty string is still
     * sent as an empty filter.
     */
    suspend fun fetchRetailerCategory(categoryId: String, filter: String): CategoryDetailsData? {
        // The hidden version ids are read once per call, before the query, and applied to every
        // folder in the response.
        val hiddenIds = remoteConfig.getFolderVersions()
        return api.query(RetailerCategoryQuery(categoryId, Optional.presentIfNotNull(filter)), true).dataOrNull?.retailerCategory?.let {
                CategoryDetailsData(
                        id = it.id,
                        name = it.name,
                        retailers = it.retailers.map {
                            // Retailers listed under a category are built without a category
                            // field, unlike the ones from fetchRetailers.
                            RetailerData(
                                    id = RetailerId(it.retailerFragment.id),
                                    name = it.retailerFragment.name,
                                    permaName = it.retailerFragment.permaname,
                                    logoUrl = it.retailerFragment.logo?.imageUrl,
                                    transparentLogoUrl = it.retailerFragment.transparentLogo?.imageUrl,
                                    color = it.retailerFragment.color
                            )
                        },
                        folders = it.folders.mapNotNull {
                            // Folders whose first version is hidden via remote config are skipped
                            val versionId = it.folderEditionFragment.versions.firstOrNull()?.id?.let { VersionId(it) }
                            // Only the first version is checked. versionId is null when the
                            // edition lists no versions, and such a folder is dropped only if the
                            // hidden collection contains null. Example: an edition whose first
                            // version id is in hiddenIds maps to null and mapNotNull removes it,
                            // so the folder list can be shorter than the response's.
                            if(hiddenIds.contains(versionId)) {
                                null
                            } else
                                Folder(
                                    editionId = EditionId(it.folderEditionFragment.id),
                                    versionId = versionId,
                                    validFrom = it.folderEditionFragment.validFrom,
                                    validThru = it.folderEditionFragment.validThru,
                                    retailerName = it.folderEditionFragment.retailer?.retailerFragment?.name,
                                    retailerPermaName = it.folderEditionFragment.retailer?.retailerFragment?.permaname,
                                    coverUrl = it.folderEditionFragment.cover?.imageUrl,
                                    retailerId = it.folderEditionFragment.retailer?.retailerFragment?.id?.let { RetailerId(it) },
                                    showLocationSelector = it.folderEditionFragment.retailer?.retailerFragment?.showLocationSelector ?: false,
                                    visibleOn = it.folderEditionFragment.visibleOnScreens,
                                    visibleFrom = it.folderEditionFragment.visibleFrom,
                                    retailerCategory = it.folderEditionFragment.retailer?.retailerFragment?.category?.name,
                                )
                        },
                        aisles = it.aisles.map {
                            // Each aisle gets its Slug from the aisle id, not from its name, and
                            // never carries an image.
                            AisleData(
                                    permaname = Slug(it.aisleFragment.id),
                                    name = it.aisleFragment.name,
                                    taxonomies = it.aisleFragment.googleTaxonomies.map {
                                        // Only the name of each taxonomy is kept.
                                        it.name
                                    },
                                    image = null
                            )
                        }
                )
            }
    }

    /**
     * Returns an empty list, never null, when dataOrNull, retailerCategory or offers is null along
     * the chain. Offers are not filtered against the hidden folder versions.
     */
    suspend fun fetchOffers(categoryId: String) : List<BaseOffer> {
        val query = OffersForRetailerCategoryQuery(categoryId)
        return api.query(query, true).dataOrNull?.retailerCategory?.offers?.map {
            // The two unnamed null arguments fill the BaseOffer parameters at those positions, and
            // every offer id is built with a null second part.
            BaseOffer(
                    id = OfferId(it.offerFragment.id, null),
                    heading = it.offerFragment.heading,
                    imageUrl = it.offerFragment.image?.imageUrl,
                    normalPrice = it.offerFragment.normalPrice,
                    offerPrice = it.offerFragment.offerPrice,
                    retailerName = it.offerFragment.retailer?.retailerFragment?.name,
                    null,
                    categoryPermaName = it.offerFragment.retailer?.retailerFragment?.category?.permaname,
                    null,
                    validFrom = it.offerFragment.validFrom,
                    validThru = it.offerFragment.validThru,
                    folderVersionId = it.offerFragment.folderVersionId?.let { VersionId(it) }
            )
        } ?: listOf()
    }

    /**
     * Returns null when the query yields no retailer. Hidden ids are read only after the in-memory
     * lookup misses, so a cached hit makes neither a remote config call nor a query.
     */
    suspend fun fetchRetailer(id: RetailerId, filter: String) : RetailerDetailData? {
        // A retailer already held in memory is returned without folders or aisles
        val cachedRetailer = retailers.find { it.id.value == id.value }
        if(cachedRetailer != null) {
            return RetailerDetailData(id = cachedRetailer.id, name = cachedRetailer.name, color = cachedRetailer.color, folders = listOf(), logoUrl = cachedRetailer.logoUrl, permaName = cachedRetailer.permaName, aisles = listOf(), category = cachedRetailer.category, transparentLogoUrl = cachedRetailer.transparentLogoUrl)
        }
        val hiddenIds = remoteConfig.getFolderVersions()
        // The result keeps the id that was passed in, not the one in the response.
        return api.query(RetailerQuery(id.value, Optional.presentIfNotNull(filter)), true).dataOrNull?.retailer?.let {
            RetailerDetailData(
                    id = id,
                    name = it.retailerFragment.name,
                    color = it.retailerFragment.color,
                    folders = it.folders.mapNotNull {
                        // Uses the same rule as fetchRetailerCategory: only the edition's first
                        // version id is checked against the hidden set.
                        val versionId = it.folderEditionFragment.versions.firstOrNull()?.id?.let { VersionId(it) }
                        if(hiddenIds.contains(versionId)) {
                            null
                        }
                        else Folder(
                                editionId = EditionId(it.folderEditionFragment.id),
                                versionId = versionId,
                                validFrom = it.folderEditionFragment.validFrom,
                                validThru = it.folderEditionFragment.validThru,
                                retailerName = it.folderEditionFragment.retailer?.retailerFragment?.name,
                                retailerPermaName = it.folderEditionFragment.retailer?.retailerFragment?.permaname,
                                coverUrl = it.folderEditionFragment.cover?.imageUrl,
                                retailerId = it.folderEditionFragment.retailer?.retailerFragment?.id?.let { RetailerId(it) },
                                showLocationSelector = it.folderEditionFragment.retailer?.retailerFragment?.showLocationSelector ?: false,
                                visibleOn = it.folderEditionFragment.visibleOnScreens,
                                visibleFrom = it.folderEditionFragment.visibleFrom,
                                retailerCategory = it.folderEditionFragment.retailer?.retailerFragment?.category?.name,
                        )
                    },
                    aisles = it.category?.aisles?.map {
                        // Aisles come from the retailer's category, so a retailer with no category
                        // or no aisles gets an empty list.
                        AisleData(
                                permaname = Slug(it.aisleFragment.id),
                                name = it.aisleFragment.name,
                                taxonomies = it.aisleFragment.googleTaxonomies.map {
                                    it.name
                                },
                                image = null
                        )
                    } ?: listOf(),
                    permaName = it.retailerFragment.permaname,
                    logoUrl = it.retailerFragment.logo?.imageUrl,
                    transparentLogoUrl = it.retailerFragment.transparentLogo?.imageUrl,
                    category = it.retailerFragment.category?.let { CategoryData(id = it.id, name = it.name, permaName = it.permaname) },
            )
        }
    }

    /**
     * Maps the response the same way as fetchRetailer but looks the retailer up by permaname and
     * skips the in-memory list. Unlike the other queries here, the call passes no second argument
     * to api.query.
     */
    suspend fun fetchRetailerByPermaname(permaName: String, filter: String): RetailerDetailData? {
        val hiddenIds = remoteConfig.getFolderVersions()
        return api.query(RetailerByPermanameQuery(permaName, Optional.presentIfNotNull(filter))).dataOrNull?.retailerByPermaname?.let {
            // Here the id comes from the response while permaName is the caller's argument, the
            // reverse of fetchRetailer.
            RetailerDetailData(
                    id = RetailerId(it.retailerFragment.id),
                    name = it.retailerFragment.name,
                    color = it.retailerFragment.color,
                    folders = it.folders.mapNotNull {
                        val versionId = it.folderEditionFragment.versions.firstOrNull()?.id?.let { VersionId(it) }
                        if(hiddenIds.contains(versionId)) {
                            null
                        }
                        else Folder(
                                editionId = EditionId(it.folderEditionFragment.id),
                                versionId = versionId,
                                validFrom = it.folderEditionFragment.validFrom,
                                validThru = it.folderEditionFragment.validThru,
                                retailerName = it.folderEditionFragment.retailer?.retailerFragment?.name,
                                retailerPermaName = it.folderEditionFragment.retailer?.retailerFragment?.permaname,
                                coverUrl = it.folderEditionFragment.cover?.imageUrl,
                                retailerId = it.folderEditionFragment.retailer?.retailerFragment?.id?.let { RetailerId(it) },
                                showLocationSelector = it.folderEditionFragment.retailer?.retailerFragment?.showLocationSelector ?: false,
                                visibleOn = it.folderEditionFragment.visibleOnScreens,
                                visibleFrom = it.folderEditionFragment.visibleFrom,
                                retailerCategory = it.folderEditionFragment.retailer?.retailerFragment?.category?.name,
                        )
                    },
                    aisles = it.category?.aisles?.map {
                        AisleData(
                                permaname = Slug(it.aisleFragment.id),
                                name = it.aisleFragment.name,
                                taxonomies = it.aisleFragment.googleTaxonomies.map {
                                    it.name
                                },
                                image = null
                        )
                    } ?: listOf(),
                    permaName = permaName,
                    logoUrl = it.retailerFragment.logo?.imageUrl,
                    transparentLogoUrl = it.retailerFragment.transparentLogo?.imageUrl,
                    category = it.retailerFragment.category?.let { CategoryData(id = it.id, name = it.name, permaName = it.permaname) }
            )
        }
    }

    /**
     * Returns null when no retailer comes back. The result id is the argument, while the name and
     * logo are read straight from the response's retailer rather than from a fragment.
     */
    suspend fun fetchRetailerStores(id: RetailerId, filter: String): RetailerStoresData? {
        return api.query(RetailerStoresQuery(id.value, Optional.presentIfNotNull(filter)), true).dataOrNull?.retailer?.let {
            RetailerStoresData(
                    id = id,
                    name = it.name,
                    logoUrl = it.logo?.imageUrl,
                    stores = it.stores.map {
                        // Coordinates are optional, so a store without them gets a null latitude
                        // and longitude.
                        StoreData(
                                name = it.name,
                                address = it.address,
                                city = it.city,
                                postalCode = it.postalCode,
                                latitude = it.coordinates?.lat,
                                longitude = it.coordinates?.long
                        )
                    }
            )
        }
    }

    /**
     * Returns an empty list when the query yields no data. Each retailer carries its category only
     * when the response includes one.
     */
    suspend fun fetchRetailers() =
        api.query(RetailersQuery(), true).dataOrNull?.retailers?.map {
            RetailerData(
                id = RetailerId(it.retailerFragment.id),
                name = it.retailerFragment.name,
                permaName = it.retailerFragment.permaname,
                logoUrl = it.retailerFragment.logo?.imageUrl,
                transparentLogoUrl = it.retailerFragment.transparentLogo?.imageUrl,
                color = it.retailerFragment.color,
                category = it.retailerFragment.category?.let { CategoryData(id = it.id, name = it.name, permaName = it.permaname) }
            )
        } ?: listOf()

    /** The stores page of a retailer as a flow: one fetch per collection, null when it fails. */
    fun get(id: RetailerId): kotlinx.coroutines.flow.Flow<RetailerStoresData?> =
        kotlinx.coroutines.flow.flow { emit(fetchRetailerStores(id, "")) }

    /** Every retailer, as the search screens list them to filter on. */
    suspend fun getRetailers(): List<RetailerData> = fetchRetailers()

    /** Every retailer as a flow: one fetch per collection, empty when it fails. */
    fun getAll(): kotlinx.coroutines.flow.Flow<List<RetailerData>> =
        kotlinx.coroutines.flow.flow { emit(fetchRetailers()) }

    /**
     * The retailer categories in position order, as the categories page lists them; empty when the
     * query fails. The list is the same for every postal code: [postalCode] only picks the folders
     * shown under a category, which the page loads per category.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun getCategories(postalCode: String?): List<CategoryData> =
        fetchRetailerCategories(sortByPosition = true).getOrDefault(emptyList())

    /**
     * The retailer category [categoryId] with its folders and aisles near [location]; one that
     * cannot be found has an empty name and no folders or aisles.
     */
    suspend fun getFolderCategory(location: app.folder5.LocationData, categoryId: String): FolderCategory {
        // A missing postal code becomes an empty string, which fetchRetailerCategory still sends
        // as a present filter.
        val details = fetchRetailerCategory(categoryId, location.postalCode.orEmpty())
        // When details is null, the result has an empty name and empty lists. Otherwise
        // filterIsInstance keeps only the Folder and AisleData elements of the two lists.
        return FolderCategory(
            details?.name.orEmpty(),
            details?.folders.orEmpty().filterIsInstance<Folder>(),
            details?.aisles.orEmpty().filterIsInstance<AisleData>(),
        )
    }
}

/** A retailer category as the category search shows it: its name, folders and aisles. */
data class FolderCategory(val name: String, val folders: List<Folder>, val aisles: List<AisleData>)

