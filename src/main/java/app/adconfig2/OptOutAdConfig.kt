/*
 * Configures an opt-out ad slot by slot name and inventory code, carrying horizontal padding, a
 * targeting builder with a list of array keys, user IDs and preferred publisher IDs.
 */
package app.adconfig2

import be.pellatix.advertising.banner.base.model.Consents
import app.targeting.ParamMapBuilder
import app.admodel.AdPerformance
import app.admodel.AdType
import app.admodel.AdUx
import app.admodel.AlternativeConfigStrategy

/**
 * Unlike DfpAdConfig, consents may be null here and the ad type defaults to a new AdType, while
 * the shared AdConfig fields must be passed explicitly.
 */
data class OptOutAdConfig(
    val slotName: String,
    val inventoryCode: String,
    val horizontalPadding: Float,
    val targeting: ParamMapBuilder,
    val targetingArrayKeys: List<String>,
    override val deviceTargetingMappings: DeviceTargetingMappings,
    val consents: Consents?,
    val userIds: Map<String, String>,
    val preferredPublisherId: List<String>,

    override val adRenderConfigVersion: String?,
    override val adUx: AdUx,
    override val adPerformance: AdPerformance,
    val adType: AdType = AdType(),
    override val alternativeConfigs: List<AlternativeConfig>?,
    override val alternativeConfigStrategy: AlternativeConfigStrategy?
    ) : AdConfig()
