/*
 * Supplies the suspend lambdas that view models and repositories pass to paging and flow
 * operators. The page loaders use the paginator's current item count as the offset and append each
 * result to it. The per-value blocks build an inner flow for every upstream value and forward all
 * of its values with emitAll. The combine helpers take an array of values, cast each one by
 * position and pass them to a typed transform, so the array order must match the transform's
 * parameter order.
 */
@file:Suppress("UNCHECKED_CAST")

package app.offers

import app.common.FlowBlock
import app.common.MappingCollector
import app.listmodel.ShoppingListState
import app.model.UserLocation
import app.offerdetail.OfferDetailRepository
import app.paging.Paginator
import app.shoppinglist.ShoppingListViewModel
import app.stores.StoreRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import nl.alroren.api.type.OfferOptionFilter
import nl.alroren.api.type.OfferOptions
import nl.alroren.data.greenfield.Offer
import nl.alroren.domain.ShoppingListId

/** Loads the next page of offers for the tag, filtered by brand or by SEO category. */
internal fun TagOverviewViewModel.loadTagOffersPage(location: UserLocation): suspend (Paginator, Int) -> Any? = { paginator, _ ->
    val filters = listOf(
        if (tagType == "BRAND") OfferOptionFilter("OFFER", OfferOptions.brands, tag)
        else OfferOptionFilter("OFFER", OfferOptions.seoCategories, tag)
    )
    val result = offerRepository.getOffers(
        query = tag,
        filters = filters,
        locationCode = location.locationCode,
        offset = paginator.items.size,
    )
    paginator.appendPage(result)
}

/** Loads the next page of search results and clears the loading flag. */
internal fun OfferSearchViewModel.loadSearchOffersPage(query: String, location: UserLocation): suspend (Paginator, Int) -> Any? = { paginator, _ ->
    val result = offerRepository.getOffers(
        query = query,
        locationCode = location.locationCode,
        offset = paginator.items.size,
    )
    isLoading.value = false
    paginator.appendPage(result)
}

/**
 * For each query and location pair, forwards every value of searchOffers for that pair; the block
 * does not return until that inner flow completes.
 */
internal fun OfferSearchViewModel.searchResults(): suspend FlowCollector<Any?>.(Pair<String, UserLocation>) -> Unit = { pair ->
    val query = pair.first
    val location = pair.second
    emitAll(searchOffers(query, location.locationCode))
}

/**
 * A location without a code is passed on as an empty string, not as null.
 */
internal fun StoreRepository.storesForLocation(): suspend FlowCollector<Any?>.(UserLocation) -> Unit = { location ->
    emitAll(observeStores(location.locationCode ?: ""))
}

/**
 * The source flow is built again on each call, so every incoming offer starts a new collection of
 * details for offerId.
 */
internal fun OfferDetailRepository.offerDetails(offerId: String): suspend FlowCollector<Any?>.(Offer) -> Unit = { offer ->
    val source = flow<Any?>(FlowBlock(23, this@offerDetails, offerId, null))
    // Every upstream value is passed on together with the current offer.
    emitAll(object : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            // Wrapping the collector is the only step that adds the offer; the source itself knows
            // nothing of it.
            source.collect(MappingCollector(10, collector, offer))
        }
    })
}

/**
 * Element i goes to parameter i. For example, [a, b, 3, true, "x", c] calls transform(a, b, 3,
 * true, "x", c). A null or mistyped element fails its cast, and the list element types are not
 * checked.
 */
internal fun combineSixTransform(
    transform: suspend (List<Any?>, List<Any?>, Int, Boolean, String, List<Any?>) -> Any?,
): suspend FlowCollector<Any?>.(Array<Any?>) -> Unit = { values ->
    emit(
        transform(
            values[0] as List<Any?>,
            values[1] as List<Any?>,
            values[2] as Int,
            values[3] as Boolean,
            values[4] as String,
            values[5] as List<Any?>,
        )
    )
}

/**
 * Passes seven values uncast, so the array needs at least seven entries.
 */
internal fun combineSevenTransform(
    transform: suspend (Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?,
): suspend FlowCollector<Any?>.(Array<Any?>) -> Unit = { values ->
    emit(transform(values[0], values[1], values[2], values[3], values[4], values[5], values[6]))
}

/**
 * T and R are erased, so their casts check nothing here; a wrong type only fails later, where the
 * transform uses it.
 */
internal fun <T, R> combineEightTransform(
    transform: suspend (Boolean, Int, T, List<Any?>, List<Any?>, R, R, String) -> Any?,
): suspend FlowCollector<Any?>.(Array<Any?>) -> Unit = { values ->
    emit(
        transform(
            values[0] as Boolean,
            values[1] as Int,
            values[2] as T,
            values[3] as List<Any?>,
            values[4] as List<Any?>,
            values[5] as R,
            values[6] as R,
            values[7] as String,
        )
    )
}

/**
 * Same positional contract as the other helpers, with nine entries; R and E are unchecked like T
 * and R above.
 */
internal fun <R, E> combineNineTransform(
    transform: suspend (Int, Boolean, Boolean, List<Any?>, List<Any?>, R, E, Boolean, String) -> Any?,
): suspend FlowCollector<Any?>.(Array<Any?>) -> Unit = { values ->
    emit(
        transform(
            values[0] as Int,
            values[1] as Boolean,
            values[2] as Boolean,
            values[3] as List<Any?>,
            values[4] as List<Any?>,
            values[5] as R,
            values[6] as E,
            values[7] as Boolean,
            values[8] as String,
        )
    )
}

internal fun ShoppingListViewModel.listItems(listId: ShoppingListId): suspend FlowCollector<Any?>.(ShoppingListState) -> Unit = { state ->
    val source = repository.observeItems(listId.value)
    // Every upstream value is passed on together with the current list state.
    emitAll(object : Flow<Any?> {
        override suspend fun collect(collector: FlowCollector<Any?>) {
            // A new observation of the list's items is started for each state value that arrives.
            source.collect(MappingCollector(12, collector, state))
        }
    })
}
