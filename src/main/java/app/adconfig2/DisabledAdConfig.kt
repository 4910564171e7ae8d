/*
 * Describes a switched-off ad slot that carries only the fields AdConfig requires; performance,
 * type and device targeting mappings default to new or empty values, so callers supply mainly UX
 * and fallback settings.
 */
package app.adconfig2

import app.admodel.AdPerformance
import app.admodel.AdType
import app.admodel.AdUx
import app.admodel.AlternativeConfigStrategy

data class DisabledAdConfig(
    override val adRenderConfigVersion: String?,
    override val adUx: AdUx,
    override val adPerformance: AdPerformance = AdPerformance(),
    val adType: AdType = AdType(),
    override val alternativeConfigs: List<AlternativeConfig>?,
    override val alternativeConfigStrategy: AlternativeConfigStrategy?,
    override val deviceTargetingMappings: DeviceTargetingMappings = mapOf(),
    ) : AdConfig()
