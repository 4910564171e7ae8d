/*
 * A data-only AdContent whose title is the render config version and whose extras are the device
 * targeting map, both returned as stored.
 */
package app.adconfig2

import adconfig.AdPerformance
import adconfig.AdType
import adconfig.AdUx
import ads.internal.AdContent

/**
 * deviceTargetingMappings defaults to an empty map, so getExtras returns an empty map rather than
 * null when no mappings are given.
 */
data class DisabledAdConfig2(
    val adRenderConfigVersion: String?,
    val adUx: AdUx,
    val adPerformance: AdPerformance,
    val adType: AdType,
    val deviceTargetingMappings: Map<String, String> = emptyMap()
) : AdContent {

    override fun getTitle(): String? {
        return adRenderConfigVersion
    }

    override fun getExtras(): Map<String, String> {
        return deviceTargetingMappings
    }

    /**
     * The text begins with "DisabledAdConfig" and not the class name.
     */
    override fun toString(): String {
        return "DisabledAdConfig(adRenderConfigVersion=$adRenderConfigVersion, adUx=$adUx, adPerformance=$adPerformance, adType=$adType, deviceTargetingMappings=$deviceTargetingMappings)"
    }
}
