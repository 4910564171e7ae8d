package app.adconfig2

import app.admodel.AdPerformance
import app.admodel.AdUx
import app.admodel.AlternativeConfigStrategy

/** An alternative of a slot's config: a config of its own, tried when the slot's strategy says so. */
typealias AlternativeConfig = AdConfig

/** Device parameter name to the targeting key it is sent under. */
typealias DeviceTargetingMappings = Map<String, String>

/**
 * One ad request of a slot, per ad network: [DfpAdConfig], [XandrAdConfig], [OptOutAdConfig], or
 * [DisabledAdConfig] for a slot that shows no ad. Built from the config service's JSON.
 */
sealed class AdConfig {
    abstract val adRenderConfigVersion: String?
    abstract val adUx: AdUx
    abstract val adPerformance: AdPerformance
    abstract val alternativeConfigs: List<AlternativeConfig>?
    abstract val alternativeConfigStrategy: AlternativeConfigStrategy?
    abstract val deviceTargetingMappings: DeviceTargetingMappings

    /** How the alternatives are tried; null without alternatives. */
    fun strategy(): AlternativeConfigStrategy? = alternativeConfigStrategy

    fun alternatives(): List<AlternativeConfig>? = alternativeConfigs

    val lazyLoading: AdUx.LazyLoading get() = adUx.lazyLoading
}
