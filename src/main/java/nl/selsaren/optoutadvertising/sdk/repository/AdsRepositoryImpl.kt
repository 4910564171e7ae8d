/*
 * Implements the repository by reading the current rejections from RejectionsDao and packing them
 * with the caller's inputs into AdRequestParameters. It then asks AdsCache for a response, passing
 * it the AdsApi to use. Each getAd call reads the rejections afresh, so anything written through
 * setRejections reaches the next request.
 */
package nl.selsaren.optoutadvertising.sdk.repository

import android.location.Location
import kotlinx.coroutines.CoroutineScope
import nl.selsaren.optoutadvertising.sdk.OptOutAdvertising
import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.data.AdsCache
import nl.selsaren.optoutadvertising.sdk.data.RejectionsDao
import nl.selsaren.optoutadvertising.sdk.model.DeviceInfo
import nl.selsaren.optoutadvertising.sdk.model.Rejections
import nl.selsaren.optoutadvertising.sdk.network.AdResponse
import nl.selsaren.optoutadvertising.sdk.network.AdsApi

internal class AdsRepositoryImpl(publisherId: String = OptOutAdvertising.publisherId,
                                 private val adsCache: AdsCache,
                                 private val adsApi: AdsApi,
                                 private val rejectionsDao: RejectionsDao) :
    AdsRepository {

    override suspend fun getAd(adSlot: AdSlot,
                               deviceInfo: DeviceInfo,
                               isGdprRequired: Boolean,
                               tcfString: String,
                               location: Location?,
                               coroutineScope: CoroutineScope): AdResponse {
        // Rejections are read at request time rather than held in this class, so a setRejections
        // call made just before is already included.
        val adRequestParameters = AdRequestParameters(adSlot,
            deviceInfo,
            isGdprRequired,
            tcfString,
            location,
            rejectionsDao.getRejections())
        // When the cache returns null, error() throws an IllegalStateException naming the slot.
        // LoadAdUseCase catches it and delivers it as a failed Result.
        return adsCache.getAdResponse(adSlot,
            adsApi,
            adRequestParameters,
            coroutineScope) ?: error("no ad for slot ${adSlot.adSlot}")
    }

    override fun setRejections(rejections: Rejections) = rejectionsDao.setRejections(rejections)

}
