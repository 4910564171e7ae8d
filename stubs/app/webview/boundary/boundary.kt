// Stands for androidx.webkit's adapter from its WebViewCompat.VisualStateCallback to the platform's
// WebView.VisualStateCallback (the library keeps it private), which the code names VisualStateCallback.
package app.webview.boundary

class VisualStateCallback(private val callback: androidx.webkit.WebViewCompat.VisualStateCallback) :
    android.webkit.WebView.VisualStateCallback() {
    override fun onComplete(requestId: Long) = callback.onComplete(requestId)
}
