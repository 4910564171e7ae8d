/*
 * Process-wide SDK entry point: initialize stores the publisher ID and lazy-load offset and sets
 * the GPS flag, while slot registration and consent updates go straight to the cache and consent
 * manager from ServiceLocator. publisherId and lazyloadOffset are lateinit, so initialize must run
 * before either is read.
 */
package nl.selsaren.optoutadvertising.sdk

import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.consent.ConsentManager
import nl.selsaren.optoutadvertising.sdk.data.AdsCache
import nl.selsaren.optoutadvertising.sdk.di.ServiceLocator

@Suppress("TooManyFunctions")
object OptOutAdvertising {

    internal lateinit var publisherId: String
    internal lateinit var lazyloadOffset: Number
    private val adsCache: AdsCache = ServiceLocator.adsCache
    private val consentManager: ConsentManager = ServiceLocator.consentManager

    internal var gpsServicesEnabled: Boolean = false
    fun enableGpsServices(enable: Boolean) {
        gpsServicesEnabled = enable
    }

    fun initialize(
        publisherId: String,
        lazyloadOffset: Number = 200,
        gpsEnabled: Boolean = false
    ) {
        // toInt truncates, so -0.5 becomes 0 and passes; a negative integer part throws before any
        // field changes.
        if (lazyloadOffset.toInt() < 0) throw UnsupportedOperationException("Lazy load offset can't be negative.")
        this.publisherId = publisherId
        this.lazyloadOffset = lazyloadOffset
        enableGpsServices(gpsEnabled)
    }

    fun registerMultipleAdSlots(adSlots: Set<AdSlot>, customParams: Map<String, String> = emptyMap()) {
        adsCache.registerAdSlots(adSlots.map { it.updateWithParams(customParams) })
    }

    fun updateTransparencyAndConsent(isGdprRequired: Boolean, tcfString: String) {
        consentManager.updateTransparencyAndConsent(isGdprRequired, tcfString)
    }

}
