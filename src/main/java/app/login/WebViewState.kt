/*
 * Describes a page load: URL, in-app host and cookies to set.
 */
package app.login

data class WebViewState(
    val url: String,
    val baseUrl: String = "portal.example",
    val cookies: Map<String, String>,
)
