package app.lists

import app.folder5.AisleData
import app.folder5.AisleId
import app.folder5.AllAisles
import app.folder5.CategoryBrandLabel
import app.folder5.Slug
import app.folder5.SubscriptionType
import app.offers.AllRetailersFilter
import app.offers.SearchAisleViewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import nl.alroren.api.AisleQuery
import nl.alroren.api.AlrorenApi
import nl.alroren.navigation.loading.LoadState

/** Aisles from the GraphQL API: an aisle by its slug, and the aisle with its offers. */
class AisleRepository2(private val api: AlrorenApi) {

    /** The aisle of a slug; AllAisles has none, and a failed query gives null. */
    suspend fun getAisle(aisleId: AisleId): AisleData? {
        val slug = (aisleId as? Slug)?.slug ?: return null
        val aisle = api.query(AisleQuery(slug), true).dataOrNull?.aisle?.aisleFragment ?: return null
        return AisleData(Slug(aisle.id), aisle.name, aisle.googleTaxonomies.map { it.name }, null)
    }

    /**
     * The aisle's name with its offers, of every retailer, and the retailers that have them; a
     * failed aisle query throws, so the flow ends in an error.
     */
    fun observeAisle(aisleId: AisleId): Flow<LoadState<SearchAisleViewState>> = flow {
        val aisle = if (aisleId is AllAisles) null else
            api.query(AisleQuery((aisleId as Slug).slug), true).asResult.getOrThrow().aisle?.aisleFragment
        val offers = OfferRepository2(api).getOffers(aisleId, AllRetailersFilter)
        val retailers = offers.filterIsInstance<app.folder5.BaseOffer>()
            .mapNotNull { offer -> offer.retailerName?.let { CategoryBrandLabel(offer.retailerPermaName ?: it, it, SubscriptionType.BRAND, false) } }
            .distinctBy { it.name }
        emit(LoadState.Loaded(SearchAisleViewState(aisle?.name ?: "", "", offers, retailers, "")))
    }
}
