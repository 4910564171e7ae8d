/*
 * Answers https WebView requests under a configured path from the app's bundled assets, and passes
 * page events and link clicks to the callbacks the caller supplies. The init block wraps one
 * matcher, "/assets/" paired with an AdError built from the context, in a TypedBucket that
 * shouldInterceptRequest scans. A matching request has its prefix stripped and its asset opened,
 * and .svgz assets are gunzipped; .js paths then get text/javascript. Every URL load goes to
 * doOnContentClicked instead of the WebView.
 */
package nl.selsaren.optoutadvertising.sdk.webview

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import bh.AssetLoader

import metadata.TypedBucket

import java.io.IOException
import java.io.InputStream
import java.util.zip.GZIPInputStream

import wb.AdError
import wb.ContentComponents

/**
 * shouldInterceptRequest runs on a WebView background thread, so doOnError can be called off the
 * main thread, unlike the page-start and page-finish callbacks.
 */
class OptOutWebViewClient(
    context: Context,
    private val doOnPageLoad : () -> Unit,
    private val doOnPageFinished : () -> Unit,
    private val doOnContentClicked : (String) -> Unit,
    private val doOnError : (String) -> Unit,
) : WebViewClient() {

    private val assetLoader : TypedBucket

    init {
        val handlers = arrayListOf("/assets/" to AdError(context))
        val matchers = ArrayList<ContentComponents>()
        for ((path, handler) in handlers) {
            matchers.add(ContentComponents(path, handler))
        }
        assetLoader = TypedBucket(matchers)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        doOnPageFinished.invoke()
    }
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        doOnPageLoad.invoke()
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest
    ): WebResourceResponse? {
        val url: Uri = request.url
        var azureWebResponse : WebResourceResponse? = null
        // Serves the request from the app's assets through the first matching path handler
        for (matcher in assetLoader.matchers) {
            val handler : AdError? =
                if (url.scheme == "http" || url.scheme != "http" && url.scheme != "https" ||
                    url.authority != matcher.authority || !url.path!!.startsWith(matcher.path)
                ) null else matcher.handler
            if (handler == null) {
                continue
            }
            val relativePath = url.path!!.replaceFirst(Regex(matcher.path), "")
            azureWebResponse = try {
                val helper = handler.assetLoader
                val assetPath =
                    if (relativePath.length > 1 && relativePath[0] == '/') relativePath.substring(1) else relativePath
                val stream : InputStream = helper.context.assets.open(assetPath, AssetManager.ACCESS_STREAMING)
                val content : InputStream = if (assetPath.endsWith(".svgz")) GZIPInputStream(stream) else stream
                WebResourceResponse(AssetLoader.guessMimeType(relativePath), null, content)
            } catch (e: IOException) {
                Log.e("WebViewAssetLoader", "Error opening asset path: $relativePath", e)
                doOnError("Error opening asset path: $relativePath")
                // A non-null empty response still stops the WebView from fetching the URL itself.
                WebResourceResponse(null, null, null)
            }
            // Stops at the first matching handler, whether opening the asset succeeded or failed.
            break
        }
        // The test uses the path, so app.js?v=2 still counts as .js. A null response (no match)
        // stays null.
        if(request.url.path?.endsWith(".js") == true){
            azureWebResponse?.setMimeType("text/javascript")
        }

        return azureWebResponse
    }

    /**
     * Returning true cancels every navigation, which leaves link handling to the callback.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) : Boolean {
        val url = request.url.toString()
        doOnContentClicked.invoke(url)
        return true
    }
}
