// Stands for the Xandr (AppNexus) Mobile SDK, com.appnexus:opensdk, which the registry does not serve:
// a plain stand-in with the members the app's callers use. Ads are never rebuilt: a request answers no
// fill (onAdRequestFailed with UNABLE_TO_FILL), except a request for native demand alone, which gets the
// stand-in's one local native ad; the listener hears it on the main thread, as the SDK calls its
// listeners. Settings are held here and sent nowhere; the requests sent are kept (requests).
package com.appnexus.opensdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout

/** The SDK-wide settings: held here, sent nowhere. */
object SDKSettings {
    @JvmStatic var testMode: Boolean = false
        private set
    @JvmStatic var doNotTrack: Boolean = false
        private set
    @JvmStatic var userIds: List<ANUserId> = emptyList()
        private set
    @JvmStatic var publisherUserId: String? = null
        private set
    @JvmStatic var aaidUsageDisabled: Boolean = false
        private set

    @JvmStatic fun enableTestMode(enabled: Boolean) {
        testMode = enabled
    }

    @JvmStatic fun setDoNotTrack(enabled: Boolean) {
        doNotTrack = enabled
    }

    @JvmStatic fun setUserIds(ids: List<ANUserId>) {
        userIds = ids
    }

    @JvmStatic fun setPublisherUserId(id: String?) {
        publisherUserId = id
    }

    @JvmStatic fun disableAAIDUsage(disable: Boolean) {
        aaidUsageDisabled = disable
    }
}

/** A user id of a source, sent with requests. */
class ANUserId(val source: String, val userId: String?)

/** What a click on the banner does: here the click URL goes back to the listener. */
enum class ANClickThroughAction { OPEN_SDK_BROWSER, OPEN_DEVICE_BROWSER, RETURN_URL }

/** The SDK's Digital Services Act settings: held here, sent nowhere. */
object ANDSASettings {
    @JvmStatic var dsaRequired: Int = 0
        private set
    @JvmStatic var pubRender: Int = 0
        private set
    @JvmStatic var dataToPub: Int = 0
        private set
    @JvmStatic var transparencyList: ArrayList<ANDSATransparencyInfo> = ArrayList()
        private set

    @JvmStatic fun setDSARequired(required: Int) {
        dsaRequired = required
    }

    @JvmStatic fun setPubRender(value: Int) {
        pubRender = value
    }

    @JvmStatic fun setDataToPub(value: Int) {
        dataToPub = value
    }

    @JvmStatic fun setTransparencyList(list: ArrayList<ANDSATransparencyInfo>) {
        transparencyList = list
    }
}

class ANDSATransparencyInfo(val domain: String, val dsaParams: ArrayList<Int>)

/** The SDK's video player settings; one shared instance, as in the SDK. */
class ANVideoPlayerSettings private constructor() {
    var showTopBar: Boolean = false
        private set
    var showAdText: Boolean = true
        private set
    var adText: String? = null
        private set
    var showFullScreenControl: Boolean = true
        private set
    var showClickThroughControl: Boolean = true
        private set
    var clickThroughText: String? = null
        private set
    var showVolumeControl: Boolean = true
        private set

    fun shouldShowTopBar(show: Boolean) {
        showTopBar = show
    }

    fun shouldShowAdText(show: Boolean) {
        showAdText = show
    }

    fun setAdText(text: String?) {
        adText = text
    }

    fun shouldShowFullScreenControl(show: Boolean) {
        showFullScreenControl = show
    }

    fun shouldShowClickThroughControl(show: Boolean) {
        showClickThroughControl = show
    }

    fun setClickThroughText(text: String?) {
        clickThroughText = text
    }

    fun shouldShowVolumeControl(show: Boolean) {
        showVolumeControl = show
    }

    companion object {
        private val settings = ANVideoPlayerSettings()

        @JvmStatic fun getVideoPlayerSettings(): ANVideoPlayerSettings = settings
    }
}

/** A creative size in dp. */
class AdSize(val width: Int, val height: Int) {
    /** The config service gives sizes as decimals; the SDK takes whole dp. */
    constructor(width: Float, height: Float) : this(width.toInt(), height.toInt())
}

/** What the SDK reports about a served ad. */
class ANAdResponseInfo {
    var creativeId: String? = null
    var auctionId: String? = null
    var dsaResponseInfo: ANDSAResponseInfo? = null
}

/** The Digital Services Act information of a served ad. */
class ANDSAResponseInfo(val adRender: Int, val transparencyList: List<ANDSATransparencyInfo>)

/** The SDK's ad view base (a FrameLayout in the SDK). */
abstract class AdView(context: Context) : FrameLayout(context) {
    val adResponseInfo: ANAdResponseInfo = ANAdResponseInfo()
    open val creativeWidth: Int get() = 0
    open val creativeHeight: Int get() = 0
}

/** A banner slot: its settings are held; a request answers no fill. */
class BannerAdView(context: Context) : AdView(context) {
    var adListener: AdListener? = null
        private set
    var memberId: Int = 0
        private set
    var inventoryCode: String? = null
        private set
    var clickThroughAction: ANClickThroughAction = ANClickThroughAction.OPEN_SDK_BROWSER
        private set
    var autoRefreshInterval: Int = 30
        private set
    var rendererId: Int = 0
        private set
    var allowBannerDemand: Boolean = true
        private set
    var allowNativeDemand: Boolean = false
        private set
    var allowVideoDemand: Boolean = false
        private set
    var adSizes: List<AdSize> = emptyList()
        private set
    var forceCreativeId: Int = 0
        private set

    fun setAdListener(listener: AdListener?) {
        adListener = listener
    }

    fun setInventoryCodeAndMemberID(memberId: Int, inventoryCode: String) {
        this.memberId = memberId
        this.inventoryCode = inventoryCode
    }

    fun setClickThroughAction(action: ANClickThroughAction) {
        clickThroughAction = action
    }

    fun setAutoRefreshInterval(interval: Int) {
        autoRefreshInterval = interval
    }

    fun setRendererId(id: Int) {
        rendererId = id
    }

    fun setAllowBannerDemand(allow: Boolean) {
        allowBannerDemand = allow
    }

    fun setAllowNativeDemand(allow: Boolean) {
        allowNativeDemand = allow
    }

    fun setAllowVideoDemand(allow: Boolean) {
        allowVideoDemand = allow
    }

    fun setAdSizes(sizes: ArrayList<AdSize>) {
        adSizes = sizes
    }

    fun setForceCreativeId(id: Int) {
        forceCreativeId = id
    }

    /** Sends the request: native demand alone gets the local native ad, any other no fill. */
    fun loadAd(): Boolean {
        requests += Request(memberId, inventoryCode, allowBannerDemand, allowNativeDemand, allowVideoDemand)
        val native = allowNativeDemand && !allowBannerDemand && !allowVideoDemand
        // The answer goes to the listener set when it arrives, as the SDK's requests are asynchronous.
        Handler(Looper.getMainLooper()).post {
            val listener = adListener ?: return@post
            if (native) listener.onAdLoaded(LocalNativeAdResponse()) else listener.onAdRequestFailed(this, ResultCode(ResultCode.UNABLE_TO_FILL))
        }
        return true
    }

    /** The host's lifecycle calls: no video or web view runs here. */
    fun exitFullscreenVideo() {}

    fun activityOnPause() {}

    fun activityOnResume() {}

    fun destroy() {}

    /** A request sent: the member and inventory code of the slot and the demand it takes. */
    data class Request(val memberId: Int, val inventoryCode: String?, val banner: Boolean, val native: Boolean, val video: Boolean)

    companion object {
        /** The requests sent, in order. */
        val requests: MutableList<Request> = java.util.concurrent.CopyOnWriteArrayList()
    }
}

/** The stand-in's one native ad: a title, a text and a call to action, no image, no link. */
class LocalNativeAdResponse : NativeAdResponse {
    override val adResponseInfo: ANAdResponseInfo = ANAdResponseInfo().apply {
        creativeId = "local-native-1"
        auctionId = "local-auction-1"
    }
    override val networkIdentifier: NativeAdResponse.Network = NativeAdResponse.Network.APPNEXUS
    override val nativeElements: Map<String, Any?> = emptyMap()
    override val title: String = "Lokale advertentie"
    override val description: String = "Een advertentie van de Xandr-stand-in."
    override val additionalDescription: String? = null
    override val imageUrl: String? = null
    override val iconUrl: String? = null
    override val vastXml: String? = null
    override val sponsoredBy: String? = null
    override val callToAction: String = "Bekijk"
    override val privacyLink: String? = null
}

/** A native ad response of the SDK. */
interface NativeAdResponse {
    enum class Network { APPNEXUS, FACEBOOK }

    val adResponseInfo: ANAdResponseInfo
    val networkIdentifier: Network
    val nativeElements: Map<String, Any?>
    val title: String?
    val description: String?
    val additionalDescription: String?
    val imageUrl: String?
    val iconUrl: String?
    val vastXml: String?
    val sponsoredBy: String?
    val callToAction: String?
    val privacyLink: String?
}

/** The SDK's tracking of a native ad's views: nothing is tracked here. */
object NativeAdSDK {
    @JvmStatic fun registerTracking(response: NativeAdResponse?, view: View?, clickables: List<View>, listener: Any?) {}

    @JvmStatic fun unRegisterTracking(view: View?) {}
}

/** The SDK's failure codes. */
class ResultCode(val code: Int) {
    companion object {
        const val INVALID_REQUEST: Int = 1
        const val UNABLE_TO_FILL: Int = 2
        const val INTERNAL_ERROR: Int = 4
        const val NETWORK_ERROR: Int = 5
    }
}

/** The SDK's ad listener, with the callbacks its callers implement. */
interface AdListener {
    fun onAdLoaded(adView: AdView)
    fun onAdLoaded(nativeAdResponse: NativeAdResponse)
    fun onAdRequestFailed(adView: AdView, resultCode: ResultCode)
    fun onAdExpanded(adView: AdView)
    fun onAdCollapsed(adView: AdView)
    fun onAdClicked(adView: AdView)
    fun onAdClicked(adView: AdView, url: String)
    fun onLazyAdLoaded(adView: AdView)
    fun onAdImpression(adView: AdView)
}
