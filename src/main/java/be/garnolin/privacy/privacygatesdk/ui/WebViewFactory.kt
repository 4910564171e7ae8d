/*
 * Builds and configures the WebView that shows the privacy gate page. createWebView sets the
 * access token cookie, creates the view and registers four JavaScript bridge objects that forward
 * page events to the given callbacks. It then sets inset handling, the chrome client and settings,
 * makes the background transparent and loads the URL from WebViewUrlFactory. The callbacks are the
 * only link back to the caller.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView

internal object WebViewFactory {

    /**
     * Turns system bar and cutout insets into margins, with only the top adding the cutout: for
     * example, a 24 px status bar and a 30 px cutout give a top margin of 54. Returning CONSUMED
     * stops the insets from reaching child views. The cast requires the parent to supply
     * MarginLayoutParams.
     */
    private fun applyWindowInsets(view: View, windowInsets: WindowInsets): WindowInsets {
        val inset = windowInsets.getInsets(WindowInsets.Type.systemBars())
        val cut = windowInsets.getInsets(WindowInsets.Type.displayCutout())

        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = inset.top + cut.top
            bottomMargin = inset.bottom
            leftMargin = inset.left
            rightMargin = inset.right
        }.also {
            view.layoutParams = it
        }

        return WindowInsets.CONSUMED
    }

    private fun initChromeWebViewClient(): WebChromeClient {
        return object : WebChromeClient() {}
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun makeWebViewTransparent(privacyGateWebView: WebView) {
        // Remote debugging of web contents follows whether the host app is built debuggable.
        val isDebuggable =
            (privacyGateWebView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        WebView.setWebContentsDebuggingEnabled(isDebuggable)
        privacyGateWebView.setBackgroundColor(Color.argb(1, 255, 255, 255))
        privacyGateWebView.setBackgroundResource(android.R.color.transparent)
    }

    fun createWebView(
        context: Context,
        consentId: String,
        integratorId: String,
        isResurface: Boolean,
        purposeToHighlight: String?,
        darkModeEnabled: Boolean?,
        language: String?,
        accessToken: String?,
        onWebViewFinished: () -> Unit,
        onPrivacyGateShown: () -> Unit,
        onAnalyticsEvent: (String, Map<String, String?>) -> Unit,
        onPrivacyGateLogin: () -> Unit
    ): WebView {

        // Written before any load so the first request to the page's domain already carries the
        // token cookie.
        CookieManager.getInstance().setCookie(
            "https://static.consent-portal.example",
            "dpg-component-at=$accessToken; domain=.consent-portal.example; path=/; HttpOnly; Secure"
        )

        // If creating with the given context throws, a second attempt uses the application
        // context; a failure there propagates to the caller.
        val privacyGateWebView = try {
            WebView(context)
        } catch (ex: Exception) {
            Log.e("PRIVACY_GATE_SDK", "Error creating PG WebView, fallback to app context WebView", ex)
            WebView(context.applicationContext)
        }
        // Each name is the global object the page's JavaScript calls to reach the matching
        // callback.
        privacyGateWebView.addJavascriptInterface(PgCloseJsHandler(onWebViewFinished), "androidPgCloseHandler")
        privacyGateWebView.addJavascriptInterface(PgShownJsHandler(onPrivacyGateShown), "androidPgShownHandler")
        privacyGateWebView.addJavascriptInterface(PgAnalyticsHandler(onAnalyticsEvent), "androidPgAnalyticsHandler")
        privacyGateWebView.addJavascriptInterface(PgLoginJsHandler(onPrivacyGateLogin), "androidPgLoginHandler")

        // The listener uses WindowInsets.Type, which is available from API 30, so older devices
        // keep the default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            privacyGateWebView.setOnApplyWindowInsetsListener(::applyWindowInsets)
        }
        privacyGateWebView.setWebChromeClient(initChromeWebViewClient())

        with(privacyGateWebView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            setSupportMultipleWindows(true)
        }

        makeWebViewTransparent(privacyGateWebView)

        val url = WebViewUrlFactory.createPrivacyGateMobilePageUrl(
            integratorId,
            consentId,
            isResurface,
            purposeToHighlight,
            language,
            darkModeEnabled
        )

        Log.i("PRIVACY_GATE_SDK", "Starting webview with url: $url")

        privacyGateWebView.loadUrl(url)

        return privacyGateWebView
    }
}
