/*
 * Keeps one provider boundary reference, set once in the constructor and exposed as a final field.
 */
package app.webview.boundary;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * Wrapper that holds a WebViewProviderBoundaryInterface instance.
 */
public final class WebViewProviderHolder {
    public final WebViewProviderBoundaryInterface providerBoundary;

    public WebViewProviderHolder(WebViewProviderBoundaryInterface providerBoundary) {
        this.providerBoundary = providerBoundary;
    }
}
