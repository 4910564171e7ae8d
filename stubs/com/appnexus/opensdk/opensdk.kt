// Stands for the Xandr (AppNexus) Mobile SDK, com.appnexus:opensdk, which the registry does not serve:
// a plain stand-in with the members the app's callers use. Ads are never rebuilt: it lets the code run,
// it requests and loads nothing, and no listener is ever called.
package com.appnexus.opensdk

import android.content.Context
import android.widget.FrameLayout

/** The SDK-wide settings: held here, sent nowhere. */
object SDKSettings {
    @JvmStatic var testMode: Boolean = false
        private set
    @JvmStatic var doNotTrack: Boolean = false
        private set

    @JvmStatic fun enableTestMode(enabled: Boolean) {
        testMode = enabled
    }

    @JvmStatic fun setDoNotTrack(enabled: Boolean) {
        doNotTrack = enabled
    }
}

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
    companion object {
        private val settings = ANVideoPlayerSettings()

        @JvmStatic fun getVideoPlayerSettings(): ANVideoPlayerSettings = settings
    }
}

/** What the SDK reports about a served ad. */
class ANAdResponseInfo {
    var creativeId: String? = null
    var auctionId: String? = null
}

/** The SDK's ad view base (a FrameLayout in the SDK). Nothing is ever loaded into it. */
abstract class AdView(context: Context) : FrameLayout(context) {
    val adResponseInfo: ANAdResponseInfo = ANAdResponseInfo()
    open val creativeWidth: Int get() = 0
    open val creativeHeight: Int get() = 0
}

class BannerAdView(context: Context) : AdView(context) {
    var adListener: AdListener? = null
        private set

    fun setAdListener(listener: AdListener?) {
        adListener = listener
    }

    /** Requests nothing; the SDK answers false when no request was sent. */
    fun loadAd(): Boolean = false

    /** The host's lifecycle call: there is no web view or request to free. */
    fun destroy() {}
}

/** A native ad response of the SDK. */
interface NativeAdResponse {
    val adResponseInfo: ANAdResponseInfo
    val title: String?
    val description: String?
    val imageUrl: String?
    val iconUrl: String?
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
