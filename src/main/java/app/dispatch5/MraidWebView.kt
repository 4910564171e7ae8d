/*
 * A WebView that keeps a replaceable LifecycleCallbacks controller and forwards configuration
 * changes to it. The controller starts as a PrivacyGateSdkBridge and is rebuilt through
 * createMraidController each time a WebViewClient is set.
 */
package app.dispatch5

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import app.privacy.PrivacyGateSdkBridge

abstract class MraidWebView(context: Context, attributeSet: AttributeSet?) :
    WebView(context, attributeSet) {
    var mraidController: LifecycleCallbacks = PrivacyGateSdkBridge()

    public final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mraidController.onConfigurationChanged(newConfig)
    }

    /**
     * The current controller is stopped before it is replaced, and the new one receives the client
     * before the WebView itself does.
     */
    override fun setWebViewClient(webViewClient: WebViewClient) {
        val previous = mraidController
        previous.onStop()
        mraidController = createMraidController().also {
            it.setWebViewClient(webViewClient)
        }
        super.setWebViewClient(webViewClient)
    }

    abstract fun createMraidController(): LifecycleCallbacks
}
