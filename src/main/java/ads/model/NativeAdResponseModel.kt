package ads.model

import app.admodel.NativeAdConfig2
import app.json.getStringOrNull
import be.pellatix.advertising.banner.nativerenderer.model.DSAConfig
import kotlinx.serialization.json.JsonObject

/**
 * A native ad as the template renders it: the Xandr response's assets (with the feed's assets over
 * them for a feed creative), its DSA information and the raw element data ([containerData]).
 */
data class NativeAdResponseModel(
    val nativeAdConfig: NativeAdConfig2,
    val title: String?,
    val description: String?,
    val additionalDescription: String?,
    val imageUrl: String?,
    val iconUrl: String?,
    val vastTag: String?,
    val sponsoredBy: String?,
    val callToAction: String?,
    val clickUrl: String,
    val privacyLink: String?,
    val price: String?,
    val salePrice: String?,
    val dsaConfig: DSAConfig?,
    val address: String?,
    val auctionId: String,
    val originalNativeResponse: JsonObject?,
    val containerData: JsonObject?,
    val templateName: String? = null,
) {
    /** The feed's assets of a feed creative; null for another creative. */
    val feed: JsonObject? get() = originalNativeResponse

    /** The video of a video creative: its VAST tag. */
    val videoUrl: String? get() = vastTag

    /** The DSA text: who the ad is shown on behalf of. */
    val dsaInfo: String? get() = sponsoredBy

    /**
     * The carousel's items: slots 1 to 10 of the raw element data (image, body, call to action,
     * display url and title of each), only the valid ones.
     */
    val ads: List<NativeAdItem> by lazy {
        (1..10).map { i ->
            val image = (containerData?.get("image$i") as? JsonObject)?.let { getStringOrNull(it, "url") }
                ?: getStringOrNull(containerData, "image$i")
            NativeAdItem(
                image,
                getStringOrNull(containerData, "body$i"),
                parseCallToAction(getStringOrNull(containerData, "ctatext$i"), nativeAdConfig),
                getStringOrNull(containerData, "displayurl$i"),
                getStringOrNull(containerData, "title$i"),
            )
        }.filter { it.isValid }
    }

    companion object {
        /**
         * The call to action without the characters the slot's filter names (a regular expression),
         * or the slot's default text when none is left.
         */
        fun parseCallToAction(callToAction: String?, nativeAdConfig: NativeAdConfig2): String? {
            val filter = nativeAdConfig.callToActionCharacterFilter
            val filtered = if (callToAction != null && !filter.isNullOrEmpty()) callToAction.replace(Regex(filter), "") else callToAction
            return filtered?.takeIf { it.isNotBlank() } ?: nativeAdConfig.callToActionDefaultText
        }
    }
}

/** One item of a carousel: it is valid with an image and a title. */
data class NativeAdItem(
    val image: String?,
    val body: String?,
    val callToAction: String?,
    val displayUrl: String?,
    val title: String?,
) {
    val isValid: Boolean get() = !image.isNullOrEmpty() && !title.isNullOrEmpty()
}

/** The enrichments XandrAdView hands a native view (none for a plain native ad): see nativead.NativeAdEnrichments. */
typealias AdError = nativead.NativeAdEnrichments
