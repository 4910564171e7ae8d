// Stands for the banner ad SDK core's request factory (the core is not in the tree): it maps a slot's
// config service config to the request config of its network (app/adconfig2): the config's targeting
// with the client's targeting over it, the SDK's consents and the IAB consent string, the user ids, the
// slot's AdUx (app.ads.banner's toBannerConfig), performance and ad types, and the given alternatives and
// their strategy.
package ed

import android.content.Context
import app.adconfig2.AdConfig
import app.adconfig2.AdSize
import app.adconfig2.DfpAdConfig
import app.adconfig2.DisabledAdConfig
import app.adconfig2.OptOutAdConfig
import app.adconfig2.XandrAdConfig
import app.admodel.AdPerformance
import app.admodel.AdType
import app.admodel.AlternativeConfigStrategy
import app.admodel.HeaderBidding
import app.admodel.NativeAdConfig2
import app.ads.banner.BannerAdHelper
import app.config.ConfigSerializerHolder
import app.targeting.ParamMapBuilder
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.base.model.XandrAutomaticallyAddedDeviceIds
import be.pellatix.advertising.banner.model.AdTypeConfig
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig
import be.pellatix.advertising.banner.model.HeaderBiddingConfig
import be.pellatix.advertising.banner.model.PerformanceConfig

/**
 * Builds one network request config from a slot's config service config. The targeting is the
 * config's map, then its Android map, then the client's map, with later maps winning on duplicate
 * keys. User ids with a null value are dropped. There is one branch per config subtype: the Xandr
 * branch keeps only the Xandr alternatives, while the Dfp, OptOut and Disabled branches pass every
 * alternative through, and OptOut always gets a default AdType instead of the slot's.
 */
class AdRequestFactory {
    /** The config service's JSON and its conditional changes (app.config). */
    val configResolver: ConfigSerializerHolder = ConfigSerializerHolder()

    private val uxMapper = BannerAdHelper()

    fun createAdRequest(
        context: Context,
        config: ConfigServiceAdConfig,
        consents: Consents,
        iabConsentString: String,
        targeting: Map<String, String>,
        userIds: Map<String, String?>,
        alternatives: List<AdConfig>?,
        settings: AlternativeConfigStrategy?,
    ): AdConfig {
        val params = ParamMapBuilder(config.targeting + config.targetingAndroid + targeting)
        val adUx = uxMapper.toBannerConfig(config.ux)
        val ids = userIds.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
        return when (config) {
            is ConfigServiceAdConfig.Xandr -> XandrAdConfig(
                config.adRenderConfigVersion,
                config.memberId?.toInt(),
                config.slotName,
                config.inventoryCodeAndroid,
                ArrayList(config.sizes),
                params,
                config.targetingArrayKeys.toMutableList(),
                config.targetingFilterKeysAndroid?.toMutableList(),
                config.deviceTargetingMappings.toMutableMap(),
                consents,
                headerBidding(config.headerBidding),
                config.nativeAdConfig.let {
                    NativeAdConfig2(it?.callToActionCharacterFilter, it?.callToActionDefaultText, it?.rendererId?.toInt(), it?.fallbackProduct, it?.feedContext.orEmpty())
                },
                ids.toMutableMap(),
                config.preferredPublisherId.toMutableList(),
                config.externalUserIds.toMutableList(),
                config.automaticallyAddedDeviceIds.let {
                    if (it == null) XandrAutomaticallyAddedDeviceIds() else XandrAutomaticallyAddedDeviceIds(it.aaid, it.idfa, it.idfv)
                },
                adUx,
                performance(config.performance),
                adType(config.adType),
                config.forceCreativeId?.toInt(),
                alternatives?.filterIsInstance<XandrAdConfig>(),
                settings,
            )
            is ConfigServiceAdConfig.Dfp -> DfpAdConfig(
                config.adRenderConfigVersion,
                config.adUnitAndroid,
                config.sizes.mapTo(ArrayList()) { AdSize(it.width.toInt(), it.height.toInt()) },
                iabConsentString,
                consents,
                params,
                config.deviceTargetingMappings,
                headerBidding(config.headerBidding),
                adUx,
                performance(config.performance),
                adType(config.adType),
                alternatives,
                settings,
            )
            is ConfigServiceAdConfig.OptOut -> OptOutAdConfig(
                config.slotName,
                config.inventoryCodeAndroid,
                config.horizontalPadding,
                params,
                config.targetingArrayKeys,
                config.deviceTargetingMappings,
                consents,
                ids,
                config.preferredPublisherId,
                config.adRenderConfigVersion,
                adUx,
                performance(config.performance),
                AdType(),
                alternatives,
                settings,
            )
            is ConfigServiceAdConfig.Disabled -> DisabledAdConfig(
                adRenderConfigVersion = config.adRenderConfigVersion,
                adUx = adUx,
                alternativeConfigs = alternatives,
                alternativeConfigStrategy = settings,
                deviceTargetingMappings = config.deviceTargetingMappings,
            )
        }
    }

    private fun headerBidding(config: HeaderBiddingConfig?) = HeaderBidding(
        config?.criteo?.placementIdAndroid,
        config?.criteo?.sizes.orEmpty().map { it.width.toInt() to it.height.toInt() },
    )

    private fun performance(config: PerformanceConfig?) = AdPerformance(config?.memoryThreshold?.toInt())

    private fun adType(config: AdTypeConfig?) = AdType(config?.banner ?: true, config?.native ?: false, config?.video ?: false)
}
