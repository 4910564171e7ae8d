/*
 * Builds an Ad Manager request and then passes it through the Criteo enhancers. Building registers
 * test device IDs on debuggable builds and adds consent-based custom targeting. It also sets the
 * content URL and an "npa" network extra. applyEnhancers is the entry point: it calls buildRequest
 * with its own factory so the companion function can reach the instance's targeting helper.
 */
package app.adrequest

import android.content.Context
import android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE
import android.os.Bundle
import android.provider.Settings
import be.garnolin.privacy.privacygatesdk.Consent
import be.pellatix.advertising.banner.base.model.Consents
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import app.analytics.AnalyticsHelper
import app.analytics.loadConsents
import app.dispatch4.Tagged
import app.util2.flatten_map
import ads.admanager.CriteoRequestEnhancer
import ads.admanager.RequestEnhancer
import ads.internal.AdOutcomeListener
import ads.model.AdData
import java.security.MessageDigest
import kotlin.text.Charsets.UTF_8

class AdRequestFactory(private val requestEnhancers: List<RequestEnhancer>) {
    companion object {
        /**
         * Takes the factory as a parameter because the companion has no instance of its own, and
         * dfpTargetingManipulator lives on the instance.
         */
        suspend fun buildRequest(context: Context, adRequestBuilderFactory: AdRequestFactory, consents: Tagged<out Consents, out Consent?>, adData: AdData): AdManagerAdRequest.Builder {
                val requestBuilder = AdManagerAdRequest.Builder()

                // Only builds whose application info has FLAG_DEBUGGABLE set register test
                // devices.
                if (0 != context.applicationContext.applicationInfo.flags and FLAG_DEBUGGABLE) {
                    val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                    val md = MessageDigest.getInstance("MD5")
                    val digest = md.digest(deviceId!!.toByteArray(UTF_8))
                    val hexString = StringBuffer().apply {
                        digest.forEach {
                            // Masking with 0xFF and setting bit 0x100 always yields three hex
                            // digits, and characters 1 and 2 are the byte as two digits. For
                            // example, byte 0x0A becomes 0x10A, "10a" and then "0a", and byte -1
                            // becomes 0x1FF and then "ff".
                            append(Integer.toHexString(it.toInt() and 0xFF or 0x100).substring(1, 3))
                        }
                    }
                    // Holds one fixed ID plus this device's hash in uppercase.
                    val listOfDeviceIds = listOf(
                            "B3EEABB8EE11C2BE770B684D95219ECB",
                            hexString.toString().uppercase()
                    )
                    // Sets the global SDK configuration, so it applies to later requests as well,
                    // not only this builder.
                    MobileAds.setRequestConfiguration(
                            RequestConfiguration.Builder().setTestDeviceIds(listOfDeviceIds).build()
                    )
                }

                val dfpParams = adRequestBuilderFactory.dfpTargetingManipulator.loadConsents(
                    context,
                    consents,
                    adData.branding,
                    adData.analytics
                )
                val flattenedParams = dfpParams.flatten_map()

                // Each flattened key and value becomes one custom-targeting pair.
                flattenedParams.forEach { requestBuilder.addCustomTargeting(it.key, it.value) }

                (dfpParams["contentUrl"] as? String)?.let {
                    // Reads the unflattened map: a String "contentUrl" wins, "content_url" is the
                    // fallback, and a missing or non-String value leaves the content URL unset.
                    requestBuilder.setContentUrl(it)
                } ?: (dfpParams["content_url"] as? String)?.let {
                    requestBuilder.setContentUrl(it)
                }

                val extras = Bundle()
                // When a consent provider is present, lacking the "share-ad-targeting-params"
                // permission means non-personalized ads. Only when it is null is the primary
                // provider's shouldUseNPAFlag used.
                val canUseNPA = consents.consentProvider?.let {
                    !it.hasCustomPermission("share-ad-targeting-params")
                } ?: consents.primaryConsentProvider.shouldUseNPAFlag
                // True is sent as "1" and false as "0".
                extras.putString("npa", if (canUseNPA) "1" else "0")
                requestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)

                return requestBuilder
            }

    }

    private val dfpTargetingManipulator = AnalyticsHelper()

    suspend fun applyEnhancers(context: Context, adData: AdData, consents: Tagged<out Consents, out Consent?>, adOutcomeListener: AdOutcomeListener):AdManagerAdRequest.Builder {
        var adRequestBuilder = buildRequest(context, this, consents, adData)

        // Only CriteoRequestEnhancer entries run, in list order, and each one receives the builder
        // the previous one returned.
        for(enhancer in this.requestEnhancers.filterIsInstance<CriteoRequestEnhancer>()){
            adRequestBuilder = enhancer.enhance(adRequestBuilder, adData)
        }
        return adRequestBuilder
    }
}
