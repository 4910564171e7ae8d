/*
 * Hosts the privacy gate web page full screen and reports back through callbacks held in the
 * companion object. start stores the parameters and callbacks in shared static fields and then
 * launches the activity, so onCreate reads whatever the latest start call stored. onCreate asks
 * WebViewFactory for a WebView wired to this activity's handlers and arms a timer that closes the
 * screen unless the page signals it was shown first. Every closing path goes through
 * onWebViewDone, which finishes the activity and then calls the finished callback.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import be.garnolin.privacy.privacygatesdk.ConfigService
import be.garnolin.privacy.privacygatesdk.client.metrics.ErrorMessage
import be.garnolin.privacy.privacygatesdk.exceptionHandler
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class WebViewActivity : AppCompatActivity() {

    /**
     * Set by the page's shown signal and read once, when the load timer expires.
     */
    private var pgShown = false

    /**
     * Waits privacyGateTimeout milliseconds (3000 unless start supplied the config value) and, if
     * no shown signal arrived by then, counts a timeout error and closes. If the activity is
     * destroyed first, lifecycleScope cancels the delay, and the resulting cancellation exception
     * is caught here and logged as a warning.
     */
    private fun closeActivityIfPrivacyGateCanNotBeLoaded() {
        lifecycleScope.launch(Dispatchers.Main + exceptionHandler) {
            try {
                delay(privacyGateTimeout)

                if (!pgShown) {
                    metricsService?.countError(ErrorMessage.TIMEOUT_LOADING_PRIVACY_GATE)
                    onWebViewDone()
                }
            } catch (ex: Exception) {
                Log.w("PRIVACY_GATE_SDK", "Error in closing webview after timeout", ex)
            }
        }
    }

    private fun configureOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    /**
     * Finishes this activity first and then runs the login callback on the main thread; the
     * finished callback is not called on this path.
     */
    private fun onPgLogin() {
        lifecycleScope.launch(Dispatchers.Main + exceptionHandler) {
            try {
                finish()
                onLoginRequested()
            } catch (ex: Exception) {
                Log.e("PRIVACY_GATE_SDK", "Error handling login", ex)
            }
        }
    }

    private fun onPgShown() {
        pgShown = true
    }

    private fun onWebViewAnalyticsEvent(eventName: String, eventBody: Map<String,String?>) {
        lifecycleScope.launch(Dispatchers.Main + exceptionHandler) {
            try {
                onAnalyticsEvent(eventName, eventBody)
            } catch (ex: Exception) {
                Log.e("PRIVACY_GATE_SDK", "Error sending analyticsEvent to platform", ex)
            }
        }
    }

    /**
     * Posted to the UI thread so it can be invoked from the timer coroutine as well as from the
     * WebView handlers; finish runs before the finished callback.
     */
    private fun onWebViewDone() {
        runOnUiThread {
            finish()
            onPrivacyGateFinished()
        }
    }

    override fun onBackPressed() {
        // Back press only closes a resurfaced privacy gate
        if (isResurface) {
            super.onBackPressed()
            // The default back handling does not notify the integrator, so onWebViewDone runs to
            // fire the finished callback.
            onWebViewDone()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without an integrator id no page is built; the activity closes right away and still
        // reports completion.
        if (integratorId.isEmpty()) {
            onWebViewDone()
            return
        }

        try {
            val privacyGateWebView = WebViewFactory.createWebView(
                this,
                consentId,
                integratorId,
                isResurface,
                purposeToHighlight,
                darkModeEnabled,
                language,
                accessToken,
                ::onWebViewDone,
                ::onPgShown,
                ::onWebViewAnalyticsEvent,
                ::onPgLogin
            )
            // The timer starts only after the WebView was created, so a creation failure goes
            // through the catch below instead.
            configureOrientation()
            closeActivityIfPrivacyGateCanNotBeLoaded()
            setContentView(privacyGateWebView)
        } catch (ex: Exception) {
            // webview not installed will crash webview creation
            Log.e("PRIVACY_GATE_SDK", "Missing webview, caching minimal consent", ex)
            metricsService?.countError(ErrorMessage.NO_WEBVIEW_INSTALLED, ex)
            onWebViewDone()
        }
    }

    /**
     * Shared static state written by start and read by each new instance; a later start call
     * overwrites the values for any instance still open.
     */
    internal companion object {
        private var consentId: String = ""
        private var integratorId: String = ""
        private var isResurface: Boolean = false
        private var purposeToHighlight: String? = null
        private var darkModeEnabled: Boolean? = null
        private var accessToken: String? = ""
        private var privacyGateTimeout: Long = 3000.toLong()

        private var onPrivacyGateFinished: () -> Unit = {}
        private var onLoginRequested: () -> Unit = {}
        private var onAnalyticsEvent: (String, Map<String, String?>) -> Unit = { _, _ -> }

        private var language: String? = ""

        private var metricsService: MetricsService? = null

        fun start(
            consentId: String,
            integratorId: String,
            isResurfaced: Boolean,
            purposeToHighlight: String?,
            darkModeEnabled: Boolean?,
            onPrivacyGateFinished: () -> Unit,
            onLoginRequested: () -> Unit,
            onAnalyticsEvent: (String, Map<String, String?>) -> Unit,
            configService: ConfigService,
            activity: Activity,
            language: String?,
            metricsService: MetricsService,
            accessToken: String?,
        ) {
            this.consentId = consentId
            this.integratorId = integratorId
            this.language = language

            this.isResurface = isResurfaced
            this.purposeToHighlight = purposeToHighlight
            this.darkModeEnabled = darkModeEnabled

            this.privacyGateTimeout = configService.webViewTimeout
            this.onPrivacyGateFinished = onPrivacyGateFinished
            this.onLoginRequested = onLoginRequested
            this.onAnalyticsEvent = onAnalyticsEvent
            this.accessToken = accessToken
            this.metricsService = metricsService

            // Nothing is passed in the intent extras; the activity depends entirely on the fields
            // set above.
            val intent = Intent(activity, WebViewActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
