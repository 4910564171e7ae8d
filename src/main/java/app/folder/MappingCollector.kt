/*
 * Adapts one upstream stream of untyped values for one downstream collector, applying a single
 * transformation chosen by the integer mode passed at construction. Every value goes through emit,
 * which casts it to the type that mode expects and then emits zero or one result downstream.
 * Results can be a converted list, a filtered list, a single field, an unwrapped state, or nothing
 * when a filter rejects the value. Mode 9 instead hands a nested flow to collect, which forwards
 * that flow's items downstream unchanged.
 */
package app.folder

import app.dnr.BiggerImageMapper
import app.datastore.ErrorState
import app.datastore.InvalidState
import app.datastore.UnsetState
import app.datastore.ValueState
import app.folder5.BaseOffer
import app.folder5.LoyaltyCard2
import app.folder5.ShoppingList
import app.folder5.SyncState
import app.folder5.VersionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import nl.alroren.api.greenfield.content.OfferDataRaw
import nl.alroren.api.greenfield.content.OfferDetailsDataRaw
import nl.alroren.data.greenfield.Offer
import nl.alroren.data.greenfield.OfferReference
import nl.alroren.data.greenfield.repositories.Converters

/**
 * A collector that transforms each value before passing it to a downstream `FlowCollector`.
 *
 * The integer [mode] selects the transformation applied at runtime, for example mapping lists,
 * dropping deleted or in-sync entries, skipping blank strings, unwrapping data store states and
 * results, or selecting the entry with the latest timestamp.
 *
 * @param downstream The collector receiving the transformed data.
 * @param mode The integer indicator selecting the specific transformation logic to apply.
 */
class MappingCollector(private val downstream: FlowCollector<Any?>, val mode: Int) :
    FlowCollector<Any?> {
    /**
     * Suspends until the given flow completes and passes each of its items straight to downstream,
     * so they skip the mode switch entirely.
     */
    suspend fun collect(flow: Flow<*>) {
        downstream.emitAll(flow)
    }


    /**
     * Each branch casts value without checking first, so a value that is not the expected class
     * throws ClassCastException. Generic element types are not checked at the cast and fail only
     * when an element is read.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Builds one VersionId per folder from its id and keeps the input order.
                val list = (value as List<ReadFolder>).map { VersionId(it.id) }
                downstream.emit(list)
            }

            1 -> {
                // A ValueState is unwrapped, and its stored exception is rethrown for an
                // ErrorState. The two remaining known states raise IllegalStateException, and any
                // other value raises NoWhenBranchMatchedException.
                when (value) {
                    is ValueState<*> -> downstream.emit(value.value)
                    is ErrorState -> throw value.exception
                    is UnsetState, is InvalidState -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            2 -> {
                // Collects the non-null brands in page order, keeping repeats, so a page with
                // brands "A", null, "A" emits ["A", "A"].
                val data = (value as Page<BaseOffer>).data
                val list = ArrayList<String>()
                for (offer in data) {
                    val brand = offer.brand
                    if (brand != null) {
                        list.add(brand)
                    }
                }
                downstream.emit(list)
            }

            3 -> {
                val list = (value as List<RetailerData>).map { it.name }
                downstream.emit(list)
            }

            4 -> {
                // Unwrap the Result; a failure becomes an empty list
                val list = (value as Result<*>).getOrNull() as List<*>? ?: emptyList<Any>()
                downstream.emit(list)
            }

            5 -> {
                // Drops empty and whitespace-only strings such as "  " and forwards the rest
                // unchanged.
                if ((value as String).isNotBlank()) downstream.emit(value)
            }
            6 -> {
                if ((value as String).isNotBlank()) downstream.emit(value)
            }
            7 -> {
                // Drops entries marked DELETED and builds a LoyaltyCard2 from each remaining
                // entry.
                val list = (value as List<CardSyncEntry>)
                    .filter { it.version != SyncState.DELETED }
                    .map {
                        LoyaltyCard2(
                            it.barcode,
                            it.key,
                            it.reference,
                            it.image,
                            it.label,
                            it.id,
                            it.img_course
                        )
                    }
                downstream.emit(list)
            }
            8 -> {
                val list = (value as List<CardSyncEntry>)
                // Emits the whole original list only if at least one entry is not IN_SYNC, so an
                // empty list is never emitted.
                if (list.any { it.version != SyncState.IN_SYNC }) downstream.emit(value)
            }

            9 -> collect(value as Flow<*>)


            // Drops nulls and forwards every other value as is.
            10 -> if (value != null) downstream.emit(value)
            11 -> {
                val name = (value as ShoppingList).name
                downstream.emit(name)
            }


            // Every value is wrapped as a success, so this mode never emits a failure.
            12 -> downstream.emit(Result.success(value))
            13 -> {
                // Emits the text before the first colon, turning "abc:def" into "abc". A string
                // with no colon is emitted whole.
                downstream.emit((value as String).substringBefore(":"))
            }

            14 -> {
                val dataRaw = value as OfferDetailsDataRaw
                val selectBigger = BiggerImageMapper.selectBigger
                // Converts the raw details using BiggerImageMapper.selectBigger as the
                // imgSeparator argument.
                val offer: Offer = Converters.toOffer(dataRaw, imgSeparator = selectBigger)
                downstream.emit(offer)
            }

            15 -> {
                // When an offer has no image, its OfferReference receives null.
                val offerData = (value as List<OfferDataRaw>).map { OfferReference(it.reference, it.image?.biggest) }
                downstream.emit(offerData)
            }

            16 -> {
                // Emits only the ids of lists that are not IN_SYNC.
                val list = (value as List<ShoppingListData>).filter { it.status != SyncState.IN_SYNC }.map { it.id }
                downstream.emit(list)
            }

            17 -> {
                // Emits true for a non-empty list and false for an empty one.
                downstream.emit((value as List<*>).isNotEmpty())
            }

            18 -> {
                val list = (value as List<SelectedFilter>)
                    .filter { it.version != SyncState.DELETED }
                downstream.emit(list)
            }

            19 -> {
                val list = (value as List<FavoriteRetailer>)
                    .filter { it.version != SyncState.DELETED }
                downstream.emit(list)
            }

            20 -> {
                // Emits the list only when some entry is not IN_SYNC, in the same way as mode 8.
                if ((value as List<SelectedFilter>).any { it.version != SyncState.IN_SYNC }) downstream.emit(value)
            }

            21 -> {
                if ((value as List<FavoriteRetailer>).any { it.version != SyncState.IN_SYNC }) downstream.emit(value)
            }


            else -> {
                (value as List<SessionData2>).maxByOrNull { it.timestamp }.let { downstream.emit(it) }
            }
        }


    }
}
