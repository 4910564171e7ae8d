/*
 * Declares what the ad use case relies on: fetching one ad response for a slot, and storing the
 * user's rejections so that later requests carry them.
 */
package nl.selsaren.optoutadvertising.sdk.repository

import android.location.Location
import kotlinx.coroutines.CoroutineScope
import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.model.DeviceInfo
import nl.selsaren.optoutadvertising.sdk.model.Rejections
import nl.selsaren.optoutadvertising.sdk.network.AdResponse

internal interface AdsRepository {
    /**
     * The caller supplies the scope; LoadAdUseCase passes the runBlocking scope it is blocking on.
     */
    suspend fun getAd(adSlot: AdSlot,
                      deviceInfo: DeviceInfo,
                      isGdprRequired: Boolean,
                      tcfString: String,
                      location: Location?,
                      coroutineScope: CoroutineScope): AdResponse
    fun setRejections(rejections: Rejections)
}
