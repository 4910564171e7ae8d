package ads.banner.init

import app.adconfig2.DfpAdConfig
import app.adconfig2.OptOutAdConfig
import app.adconfig2.XandrAdConfig
import app.adrequest.AdManagerLoader
import app.dispatch4.TaggedHolder
import app.optout.OptOutAdManager

// The names AdLoadCallback reads of a config's request data (its adPerformanceSource, the config
// itself) and of the three network managers.

val DfpAdConfig.adPerformanceSource: DfpAdConfig get() = this

val XandrAdConfig.adPerformanceSource: XandrAdConfig get() = this

val OptOutAdConfig.adPerformanceSource: OptOutAdConfig get() = this

/** Whether the loaded-ad handler tracks the DFP view's performance: the config has no switch for it, so always. */
data class Tracking(val enabled: Boolean)

val DfpAdConfig.tracking: Tracking get() = Tracking(true)

/** The ids the request may send, by key. */
val XandrAdConfig.identifiers: Map<String, String> get() = userIds

/** The keys whose id is the publisher user id, the first one present winning. */
val XandrAdConfig.publisherIdKeys: List<String> get() = preferredPublisherId

/** A user id source of Xandr and the keys of the ids it takes, the first one present winning. */
data class UserIdSource(val source: String, val idKeys: List<String>)

val XandrAdConfig.userIdSources: List<UserIdSource>
    get() = externalUserIds.map { UserIdSource(it.userIdSource, it.preferredUserId) }

/** Which device ids the SDK adds itself (aaid). */
val XandrAdConfig.identifierSettings get() = automaticallyAddedDeviceIds

/** The native renderer of the slot (rendererId). */
val XandrAdConfig.renderer get() = nativeAdConfig

/** Which demand the slot takes. */
data class Demand(val allowBanner: Boolean, val allowNative: Boolean, val allowVideo: Boolean)

val XandrAdConfig.demand: Demand get() = Demand(adType.banner, adType.native, adType.video)

/** The video player's controls, from the slot's AdUx; viewability settings are not in the config. */
data class VideoSettings(
    val showTopBar: Boolean,
    val showAdText: Boolean,
    val adText: String,
    val showFullScreenControl: Boolean,
    val showClickThroughControl: Boolean,
    val clickThroughText: String,
    val showVolumeControl: Boolean,
    val viewability: Any?,
)

val XandrAdConfig.videoSettings: VideoSettings
    get() = VideoSettings(
        adUx.showVideoTopBar,
        adUx.showVideoAdText,
        adUx.videoAdText,
        adUx.showVideoFullScreenControl,
        adUx.showVideoLearnMoreControl,
        adUx.videoLearnMoreText,
        adUx.showVideoVolumeControl,
        null,
    )

/** The opt-out slot's unit is its inventory code. */
val OptOutAdConfig.adUnit: String get() = inventoryCode

/** The margin on each side of the opt-out slot, in dp. */
val OptOutAdConfig.horizontalMargin: Float get() = horizontalPadding

val OptOutAdConfig.ppidKeys: List<String> get() = preferredPublisherId

val OptOutAdConfig.identifiers: Map<String, String> get() = userIds

val AdManagerLoader.consentManager: TaggedHolder get() = consentsManager

val AdManagerLoader.tracker get() = adListener

val app.ads.XandrAdConfig.consentManager: TaggedHolder get() = consentsManager

val app.ads.XandrAdConfig.tracker get() = eventSink

val app.ads.XandrAdConfig.reporter get() = eventListener

/** The native template manager, which the Xandr view takes. */
val app.ads.XandrAdConfig.logger get() = templateManager

/** The manager's placement tag: its ad unit. */
val app.ads.XandrAdConfig.tag: String? get() = adUnitId

/** The member id the manager was built with (held under the name position). */
val app.ads.XandrAdConfig.memberId: Int get() = position

/** The viewability settings and store of the loaded-ad handler: not in the config. */
val app.ads.XandrAdConfig.viewabilityConfig: Any? get() = null

val app.ads.XandrAdConfig.viewabilityStore: Any? get() = null
