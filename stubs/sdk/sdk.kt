// Stand-in: the tracking SDK's public API (not in the repo): its response listener, the
// advertising-id provider, the factory that builds the SDK, and TrackingSDK itself (see core); and the
// banner ad SDK's Network (its core is not in the tree either).
package sdk

import android.content.Context
import app.consent2.ConsentMapper
import appset.AppSetIdProvider
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.config.AbTestsProvider
import be.pellatix.tracking.config.InitConfigType
import be.pellatix.tracking.config.TrackingConfig

interface EventListener {
    fun onResponse(response: TrackingResponse)

    fun onFailure(failure: TrackingResponse.Failure)
}

interface AdvertisingIdProvider

fun interface TrackingSDKFactory {
    fun createTrackingSDK(
        context: Context,
        trackingConfigs: List<TrackingConfig>,
        responseListener: EventListener?,
        appSetIdProvider: AppSetIdProvider,
        abTestsProvider: AbTestsProvider?,
        consentMapper: ConsentMapper,
        initConfigType: InitConfigType,
    ): TrackingSDK
}

typealias TrackingSDK = core.TrackingSDK

/** The banner ad SDK's networks, under which its initialiser records their start. */
enum class Network { XANDR, DFP, OPTOUT }
