/*
 * Carries the configuration for an ad slot requested by ad unit and sizes, bundling the consent
 * string and consent object, a targeting parameter builder and header bidding settings with the
 * render, UX, performance and fallback fields it overrides from AdConfig.
 */
package app.adconfig2

import app.admodel.AdPerformance
import app.admodel.AdType
import app.admodel.AdUx
import app.admodel.AlternativeConfigStrategy
import app.admodel.HeaderBidding
import app.targeting.ParamMapBuilder
import be.pellatix.advertising.banner.base.model.Consents

data class DfpAdConfig(
    override val adRenderConfigVersion: String?,
    val adUnit: String,
    val sizes: ArrayList<AdSize>,
    val gdprConsent: String?,
    val consents: Consents,
    val targeting: ParamMapBuilder,
    override val deviceTargetingMappings: DeviceTargetingMappings,
    val headerBidding: HeaderBidding,

    override val adUx: AdUx,
    override val adPerformance: AdPerformance,
    val adType: AdType,
    override val alternativeConfigs: List<AlternativeConfig>?,
    override val alternativeConfigStrategy: AlternativeConfigStrategy?
    ) : AdConfig()
