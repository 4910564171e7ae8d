/*
 * Hands out ad responses per slot and fetches them in batches. When a slot has no cached response,
 * one AdsApi call asks for every slot in slotsByName and caches the whole answer map keyed by slot
 * name. A cached response is removed when it is taken, so each answer is served at most once.
 * adSlots is a separate registry, filled by addAdSlot and read by adSlotExists and getAdSlot.
 * slotsByName is the batch set: registerAdSlots replaces it and taking a cached response narrows
 * it, both under slotsLock.
 */
package nl.selsaren.optoutadvertising.sdk.data

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import nl.selsaren.optoutadvertising.sdk.OptOutAdvertising
import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.network.AdRequestDto
import nl.selsaren.optoutadvertising.sdk.network.AdResponse
import nl.selsaren.optoutadvertising.sdk.network.AdsApi
import nl.selsaren.optoutadvertising.sdk.repository.AdRequestParameters
import java.util.Collections

class AdsCache {
    val cachedResponses: MutableMap<String, AdResponse> =
        Collections.synchronizedMap(mutableMapOf<String, AdResponse>())
    val pendingResponses: MutableMap<String, Any> = Collections.synchronizedMap(mutableMapOf())
    val adSlots: MutableMap<String, AdSlot> =
        Collections.synchronizedMap(mutableMapOf<String, AdSlot>())

    /**
     * Every read and write of this map inside the class goes through slotsLock.
     */
    var slotsByName: Map<String, AdSlot> = emptyMap()
    private val slotsLock = Any()
    /**
     * associateBy keeps the last slot for a repeated name, so two slots named "top" leave only the
     * second one registered.
     */
    fun registerAdSlots(slots: Collection<AdSlot>) = synchronized(slotsLock) {
        slotsByName = slots.associateBy { it.adSlot }
    }

    fun adSlotExists(adSlot: String): Boolean {
        return adSlots.containsKey(adSlot)
    }

    fun addAdSlot(adSlot: AdSlot): AdSlot {
        adSlots[adSlot.adSlot] = adSlot
        return adSlot
    }

    /**
     * Returns null when the batch answer has no entry under this slot's name.
     */
    internal suspend fun getAdResponse(
        adSlot: AdSlot,
        adsapi: AdsApi,
        req: AdRequestParameters,
        coroutineScope: CoroutineScope
    ): AdResponse? =
        awaitingAdResponse(adSlot, adsapi, req, coroutineScope).await()

    private suspend fun awaitingAdResponse(
        slot: AdSlot,
        api: AdsApi,
        parameters: AdRequestParameters,
        scope: CoroutineScope
    ): Deferred<AdResponse?> =
        scope.async {
            adResponseBlock(this@AdsCache, parameters, api, slot)(this).await()
        }

    /**
     * A response already cached for the slot is handed out once; otherwise one request asks for
     * every registered slot (or this one alone), caches the answers and takes this slot's.
     */
    private fun adResponseBlock(
        cache: AdsCache,
        parameters: AdRequestParameters,
        api: AdsApi,
        slot: AdSlot,
    ): (CoroutineScope) -> Deferred<AdResponse?> = { scope ->
        scope.async {
            cache.getCachedAdResponse(slot) ?: run {
                // The slot list is copied under the lock so the request is built from a fixed
                // snapshot; with nothing registered, only this slot is asked for.
                val slots = synchronized(cache.slotsLock) { cache.slotsByName.values.toList() }.ifEmpty { listOf(slot) }
                cache.updateCachedResponses(api.getAds(cache.buildRequest(slots, parameters)))
                // This second lookup takes this slot's entry from the fresh answer and leaves the
                // other slots' entries cached for later calls.
                cache.getCachedAdResponse(slot)
            }
        }
    }

    private fun buildRequest(
        collection: Collection<AdSlot>,
        parameters: AdRequestParameters
    ): AdRequestDto {
        return AdRequestDto(
            OptOutAdvertising.publisherId,
            parameters.isGdprRequired,
            parameters.tcfString,
            collection,
            parameters.location,
            parameters.deviceInfo.advertisingId,
            parameters.deviceInfo.deviceType,
            parameters.deviceInfo.os,
            parameters.deviceInfo.osVersion,
            parameters.deviceInfo.sdkVersion,
            parameters.rejections
        )
    }

    private fun getCachedAdResponse(slot: AdSlot): AdResponse? {
        val response = cachedResponses.remove(slot.adSlot)
        if (response != null) {
            // Keep only the registered slot whose cached response was taken
            synchronized(slotsLock) {
                // For example, with slots a, b and c registered, taking a's response leaves only
                // a.
                slotsByName = slotsByName.filter { it.key == slot.adSlot }
            }
        }
        return response
    }

    private fun updateCachedResponses(responses: Map<String, AdResponse>) {
        // An answer for a slot that is already cached replaces the older response.
        cachedResponses.putAll(responses)
    }

    fun getAdSlot(adSlot: String): AdSlot {
        // Throws NullPointerException for a name never passed to addAdSlot; check adSlotExists
        // first.
        return adSlots[adSlot]!!
    }
}
