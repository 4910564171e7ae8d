/*
 * A WebView client that hands every URL load to a redirection object and passes request
 * interception to an optional page listener. When a page finishes and that listener is ready, it
 * runs the listener's code-2 page action.
 */
package app.dispatch5

import android.content.ComponentName
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.criteo.publisher.u_2
import com.criteo.publisher.z_2

class RedirectingWebViewClient(
    val listener: ImpressionState,
    val componentName: ComponentName?
) : WebViewClient() {
    var pageListener: PageListener? = null

    val redirection: ClassDiscriminator = z_2.q().let {
        it.r(ClassDiscriminator::class.java, u_2(it, 22))
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val listener = pageListener
        if (listener != null) {
            val action = PageAction(listener, 2)
            if (listener.ready) {
                action.invoke()
            }
        }
    }

    /**
     * Both interception overloads pass the URL string to the page listener, or an empty string
     * when the URL is null. Without a listener they return null, and the WebView loads the
     * resource itself.
     */
    override fun shouldInterceptRequest(view: WebView, url: String?): WebResourceResponse? {
        return pageListener?.intercept(url ?: "")
    }

    @Suppress("OverridingDeprecatedMember")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        val url = url ?: ""
        // Wraps this client in a ComponentAdapter so that the adapter's lifecycle calls reach this
        // client's listener. Returning true stops the WebView from loading the URL itself.
        redirection.redirect(url, componentName, ComponentAdapter(this))
        // Ignore any automatic behaviour
        return true
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
        val url = request?.url?.toString() ?: ""
        return pageListener?.intercept(url)
    }
}
