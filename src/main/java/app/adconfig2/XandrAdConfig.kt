/*
 * Holds everything needed to request and show one Xandr ad slot. That includes inventory and
 * sizes, targeting and device mappings, consents, header bidding, user ids, and UX and performance
 * settings. It can also carry alternative configs of the same type, with a strategy for using
 * them. The derived properties expose the slot name, the AdUx and a click mode that is recomputed
 * from the AdUx on each read.
 */
package app.adconfig2

import app.admodel.AdPerformance
import app.admodel.AdType
import app.admodel.AdUx
import app.admodel.AlternativeConfigStrategy
import app.admodel.HeaderBidding
import app.admodel.NativeAdConfig2
import app.targeting.ParamMapBuilder
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.base.model.XandrAutomaticallyAddedDeviceIds
import be.pellatix.advertising.banner.model.Size
import be.pellatix.advertising.banner.model.XandrExternalUserId

/**
 * Several fields are mutable collections held by reference, so a data-class copy shares them, and
 * a change made through one instance shows in the other.
 */
data class XandrAdConfig(
  override val adRenderConfigVersion: String?,
  val memberId: Int?,
  val slotName: String,
  val inventoryCode: String,
  val sizes: ArrayList<Size>,
  val targeting: ParamMapBuilder,
  val targetingArrayKeys: MutableList<String>,
  val targetingFilterKeys: MutableList<String>?,
  override val deviceTargetingMappings: MutableMap<String, String>,
  val consents: Consents,
  val headerBidding: HeaderBidding,
  val nativeAdConfig: NativeAdConfig2,
  val userIds: MutableMap<String, String>,
  val preferredPublisherId: MutableList<String>,
  val externalUserIds: MutableList<XandrExternalUserId>,
  val automaticallyAddedDeviceIds: XandrAutomaticallyAddedDeviceIds,
  override val adUx: AdUx,
  override val adPerformance: AdPerformance,
  val adType: AdType,
  val forceCreativeId: Int?,
  override val alternativeConfigs: List<XandrAdConfig>?,
  override val alternativeConfigStrategy: AlternativeConfigStrategy?
) : AdConfig() {
  /** The slot's name, as the Xandr view's template conditions read it. */
  val slot: String get() = slotName

  /** The native view's look: the slot's AdUx. */
  val renderingConfig: AdUx get() = adUx

  /** What a click does: the AdUx's open behaviour (LISTENER hands the URL to the outcome listener). */
  val clickBehavior: config.ClickBehavior
    get() = config.ClickBehavior(
      if (adUx.openAdBehavior == uxconfig.OpenBehavior.LISTENER) config.ClickBehavior.Mode.LISTENER else config.ClickBehavior.Mode.BROWSER
    )

  /**
   * Names every constructor field under the Xandr label. Each nested alternative config prints
   * through its own toString, so every level repeats the full field list.
   */
  override fun toString(): String =
    "Xandr(adRenderConfigVersion=$adRenderConfigVersion, memberId=$memberId, slotName=$slotName, inventoryCode=$inventoryCode, sizes=$sizes, targeting=$targeting, targetingArrayKeys=$targetingArrayKeys, targetingFilterKeys=$targetingFilterKeys, deviceTargetingMappings=$deviceTargetingMappings, consents=$consents, headerBidding=$headerBidding, nativeAdConfig=$nativeAdConfig, userIds=$userIds, preferredPublisherId=$preferredPublisherId, externalUserIds=$externalUserIds, automaticallyAddedDeviceIds=$automaticallyAddedDeviceIds, adUx=$adUx, adPerformance=$adPerformance, adType=$adType, forceCreativeId=$forceCreativeId, alternativeConfigs=$alternativeConfigs, alternativeConfigStrategy=$alternativeConfigStrategy)"
}
