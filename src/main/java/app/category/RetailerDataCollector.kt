/*
 * Packs several unrelated flow collectors into one class: the integer mode picks the handler for
 * each emitted value, and the four untyped slots hold whatever that handler casts them to, so each
 * mode needs its slots filled in its own order. Mode 0 loads an aisle's offers into a view model,
 * mode 1 starts a bounded inner collection, modes 2 to 4 turn the value into a result and pass it
 * to the collector in the first slot, and any other mode reacts to a focus flag. A slot of the
 * wrong type fails only when the first value arrives.
 */
package app.category

import app.filters.offerOptionFilters
import app.filters.retailerFilter
import app.folder5.AisleId
import app.folder5.LocationData
import app.folder5.OfferFilters
import app.folder5.OfferId
import app.shoppinglist.AddProductOrOfferViewModel
import app.util2.pd_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import nl.alroren.api.greenfield.content.OfferDetailsDataRaw
import nl.alroren.api.greenfield.content.ProductDetailsDataRaw
import nl.alroren.api.type.OfferOptionFilter
import nl.alroren.api.type.OfferOptions
import nl.alroren.data.greenfield.repositories.Converters
import com.apollographql.apollo.api.CustomScalarAdapters

// Collector whose behaviour for each emitted value is selected by [mode].
@Suppress("UNCHECKED_CAST")
class RetailerDataCollector(
    val mode: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : FlowCollector<Any?> {

    /**
     * Fills the slots for mode 3 in this order: downstream collector, operation, adapters, then
     * the shared holder reference.
     */
    constructor(
        downstream: FlowCollector<Any?>,
        operation: eg.h0_2,
        customScalarAdapters: CustomScalarAdapters,
        source: qg.j_2,
        merger: Ref.ObjectRef<og.c_2?>,
    ) : this(3, downstream, operation, customScalarAdapters, merger)

    /**
     * Each value is cast to the type its mode expects; a value of another type throws
     * ClassCastException rather than being skipped.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> loadAisleOffers(value as LocationData)
            1 -> launchInnerFlow(value as Flow<Any?>)
            2 -> emitOfferDetails(value as List<ProductDetailsDataRaw>)
            3 -> emitMergedResponse(value as s70.m)
            4 -> emitTransportResponse(value as sg.d_2)
            else -> updateInputSession(value as Boolean)
        }
    }

    /**
     * Fetches the first page of offers (no cursor) for the view model's retailer and the
     * location's postal code, then places them in the aisle whose id is in the third slot.
     */
    private suspend fun loadAisleOffers(location: LocationData) {
        val viewModel = first as AisleOffersViewModel
        val aisles = viewModel.aisles
        val retailerId = viewModel.retailerId
        val filters = second as OfferFilters
        val categoryName = viewModel.categoryName
        val options = ArrayList<OfferOptionFilter>()
        // The retailer and category filters come first and only when set; the filters from the
        // second slot follow.
        if (retailerId != null) {
            options.add(retailerFilter(retailerId))
        }
        if (categoryName != null) {
            options.add(OfferOptionFilter("OFFER", OfferOptions.retailerCategoryName, categoryName))
        }
        options.addAll(offerOptionFilters(filters))
        val offers = viewModel.offersRepository
            .getOffers(viewModel.retailerId, options, location.postalCode, cursor = null)
            .items
        // Edits a copy and assigns it back whole, so the list held by aisles is never changed in
        // place.
        val items = aisles.value.toMutableList()
        val aisleId = third as AisleId
        val index = items.indexOfFirst { it.aisleId == aisleId }
        val item = fourth as AisleOffersItem
        // An aisle id no longer in the list leaves it unchanged, but the list is still written
        // back and the loaded flag is still set.
        if (index >= 0) {
            items[index] = item.copy(isLoading = false, offers = offers, isLoaded = true)
        }
        aisles.value = items
        viewModel.hasLoadedOffers.value = true
    }

    private suspend fun launchInnerFlow(inner: Flow<Any?>) {
        // A cancelled job throws here, before any permit is taken.
        val job = first as Job?
        job?.ensureActive()
        val semaphore = second as Semaphore
        // Waits for a permit before launching, so no more inner flows run at once than the
        // semaphore has permits; this emit suspends while all are taken.
        semaphore.acquire()
        val collector = fourth as FlowCollector<Any?>
        (third as ProducerScope<*>).launch {
            try {
                inner.collect(collector)
            } finally {
                semaphore.release()
            }
        }
    }

    /**
     * Only the first raw item is converted; an empty list emits null downstream, so the collector
     * must accept a missing value.
     */
    private suspend fun emitOfferDetails(rawItems: List<ProductDetailsDataRaw>) {
        val downstream = first as FlowCollector<Any?>
        val raw = rawItems.firstOrNull()
        val details = if (raw != null) {
            val retailerId = (second as AddProductOrOfferViewModel).route.retailerId
            val offerId = third as String
            // The offer id pairs the retailer id from the view model's route with the id string in
            // the third slot.
            Converters.toOfferDetailsData(raw, OfferId(retailerId, offerId), fourth as OfferDetailsDataRaw)
        } else {
            null
        }
        downstream.emit(details)
    }

    private suspend fun emitMergedResponse(payload: s70.m) {
        // The holder is created on the first value and kept in the shared reference, so every
        // later value is merged into that same holder.
        val merger = fourth as Ref.ObjectRef<og.c_2?>
        val downstream = first as FlowCollector<Any?>
        if (merger.element == null) {
            merger.element = og.c_2()
        }
        val merged = merger.element!!.b(hk.b0_2.b(ig.d_2(payload)) as Map<String, Any?>)
        val mergedIds = merger.element!!.d
        val isLast = !merger.element!!.e
        val pending = merger.element!!.f
        var response: eg.e_2? = null
        // While the holder's f flag is set this value emits nothing; otherwise exactly one
        // response goes downstream.
        if (!pending) {
            val builder = pd_2.b(
                ig.j_2(merged, emptyMap<String, Any?>()),
                second as eg.h0_2,
                null,
                third as CustomScalarAdapters,
                mergedIds,
            ).a()
            // Set from the negated e flag, read before the build.
            builder.a = isLast
            response = builder.a()
        }
        if (response != null) {
            downstream.emit(response)
        }
    }

    /**
     * Turns each transport event into one response and emits it; the three event kinds in the last
     * branch throw IllegalStateException instead.
     */
    private suspend fun emitTransportResponse(event: sg.d_2) {
        val transport = fourth as rg.l
        val merger = third as og.c_2
        val request = second as eg.d_2
        val operation = request.a
        val downstream = first as FlowCollector<Any?>
        val response: eg.e_2 = when (event) {
            is sg.j_2 -> {
                val payload = event.b
                // The adapters lookup is forced non-null, so a request without them throws
                // NullPointerException here.
                val adapters = request.c.c(CustomScalarAdapters.e)!!
                // Deferred payloads are merged before parsing
                val (data, mergedIds) = if (payload.keys.contains("hasNext")) {
                    // Only payloads with a hasNext key pass through the merger and carry its id
                    // set; others are parsed alone with null ids.
                    Pair(merger.b(payload), merger.d)
                } else {
                    Pair(payload, null)
                }
                val result = pd_2.b(ig.j_2(data, emptyMap<String, Any?>()), operation, request.b, adapters, mergedIds)
                // When e is false after the parse, the holder's a and c are cleared and its flags
                // set to e true and f false before the next event.
                if (!merger.e) {
                    merger.a.clear()
                    merger.c.clear()
                    merger.e = true
                    merger.f = false
                }
                result
            }
            is sg.i_2 -> rg.l.b(transport, request, mg.g_2(operation.name(), event.b))
            is sg.g_2 -> rg.l.b(
                transport,
                request,
                mg.c_2("Network error while executing ${operation.name()}", event.a),
            )
            is sg.b_2, is sg.h_2, is sg.e_2 -> error("Unexpected event $event")
        }
        downstream.emit(response)
    }

    /**
     * Every mode other than 0 to 4 lands here, so the value must be a Boolean.
     */
    private fun updateInputSession(hasFocus: Boolean) {
        val manager = third as k2.f1_2
        val state = first as z1.s0_2
        // A session is opened only when the flag is true and state.b() holds; every other case
        // goes to z1.r_2.n with the state.
        if (hasFocus && state.b()) {
            val textInputService = second as c5.i0_2
            val textFieldValue = manager.p()
            val imeOptions = fourth as c5.q_2
            val offsetMapping = manager.b
            // Handed to the edit callback empty and filled below, once the session exists.
            val sessionRef = Ref.ObjectRef<c5.n0_2?>()
            val onEditCommand = u2.m2_2(state.d, state.v, sessionRef, 11)
            val platformService = textInputService.a
            platformService.h(textFieldValue, imeOptions, onEditCommand, state.w)
            val session = c5.n0_2(textInputService, platformService)
            // The same session is stored in the service's b, in the reference and in state.e
            // before z1.r_2.t runs.
            textInputService.b.set(session)
            sessionRef.element = session
            state.e = session
            z1.r_2.t(state, textFieldValue, offsetMapping)
        } else {
            z1.r_2.n(state)
        }
    }
}
