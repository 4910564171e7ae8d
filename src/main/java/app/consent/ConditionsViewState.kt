/*
 * Holds the stored app version and the default cookie and privacy page addresses.
 */
package app.consent

data class ConditionsViewState(
    val version: String = "",
    val cookiesUrl: String = "https://privacy.publisher.example/nl/document/cookie-policy",
    val privacyUrl: String = "https://privacy.publisher.example/nl/document/privacy-policy"
)
