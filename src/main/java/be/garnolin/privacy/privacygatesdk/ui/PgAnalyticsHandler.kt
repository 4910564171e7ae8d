/*
 * Receives analytics messages from WebView JavaScript, decodes each into a
 * PrivacyGateAnalyticsEvent and passes its event name and privacy map to the callback given at
 * construction.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.util.Log
import android.webkit.JavascriptInterface
import be.garnolin.privacy.privacygatesdk.PrivacyGateAnalyticsEvent
import com.google.android.gms.internal.ads.im0

@Suppress("TooGenericExceptionCaught")
internal class PgAnalyticsHandler(
    private val onAnalyticsEventReceived: (event: String, data: Map<String, String>) -> Unit,
) {
    /**
     * Reachable from page JavaScript once added to a WebView; Android calls it off the main
     * thread.
     */
    @JavascriptInterface
    fun postMessage(value: String) {
        try {
            val privacyGateAnalyticsEvent = im0().fromJson(value, PrivacyGateAnalyticsEvent::class.java) as PrivacyGateAnalyticsEvent
            Log.i("PRIVACY_GATE_SDK", "privacy gate analytics event received: ${privacyGateAnalyticsEvent.event}")
            onAnalyticsEventReceived(privacyGateAnalyticsEvent.event, privacyGateAnalyticsEvent.privacy)
        } catch (e: Exception) {
            Log.e("PRIVACY_GATE_SDK", "Error when sending analytics to platform: ${e.message}, ${e.stackTrace}", e)
        }
    }
}
