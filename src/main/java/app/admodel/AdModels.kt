package app.admodel

import be.pellatix.advertising.banner.base.model.AlternativeAdMode
import be.pellatix.advertising.banner.base.model.AlternativeAdStrategy

/** Below [minimumMemory] (in kB of available memory) the ad is not loaded; null loads always. */
data class AdPerformance(val minimumMemory: Int? = null)

/** Which kinds of creative the slot takes. */
data class AdType(val banner: Boolean = true, val native: Boolean = false, val video: Boolean = false)

/** How alternatives are tried: mode, timeout in ms, strategy. [value] is the timeout the selection waits. */
data class AlternativeConfigStrategy(val mode: AlternativeAdMode, val timeout: Int, val strategy: AlternativeAdStrategy) {
    val value: Long get() = timeout.toLong()
}

/** Header bidding of a slot: the Criteo placement and its sizes (width x height in dp), when set. */
data class HeaderBidding(val criteoPlacementId: String? = null, val criteoSizes: List<Pair<Int, Int>> = emptyList())

/** The native part of a Xandr slot. */
data class NativeAdConfig2(
    val callToActionCharacterFilter: String? = null,
    val callToActionDefaultText: String? = null,
    val rendererId: Int? = null,
    val fallbackProduct: String? = null,
    val feedContext: Map<String, String> = emptyMap(),
) {
    /** The feed's field mapping: which feed field fills which asset. */
    val feedMapping: Map<String, String> get() = feedContext
}
