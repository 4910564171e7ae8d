package app.webview.boundary;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * Factory for the WebView boundary interfaces.
 *
 * @see org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
 */
public interface WebViewProviderFactory {
    /**
     * Returns an object to support API and configuration methods that are not specific to a single
     * instance of {@link android.webkit.WebView}.
     */
    StaticsBoundaryInterface getStatics();

    /**
     * Returns an object to support API and configuration that uses multiple WebViews.
     */
    ProfileStoreBoundaryInterface getProfileStore();

    /**
     * Creates and returns the provider for the given {@link android.webkit.WebView}.
     *
     * @param webView the public-API {@link android.webkit.WebView} instance.
     * @return the provider instance.
     */
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    /**
     * Returns the array of supported boundary interface features.
     */
    String[] getSupportedFeatures2();
}
