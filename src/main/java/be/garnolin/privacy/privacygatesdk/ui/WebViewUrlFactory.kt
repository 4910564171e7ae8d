/*
 * Builds the privacy gate page URL by plain string concatenation, inserting each value as given.
 */
package be.garnolin.privacy.privacygatesdk.ui

import be.garnolin.privacy.privacygatesdk.observability.deviceInfo

object WebViewUrlFactory {
    /**
     * Null omits the parameter entirely, while "x" yields "&purposeToHighlight=x".
     */
    private fun purposeToHighlightParameterString(purposeToHighlight: String?) =
        purposeToHighlight?.let { "&purposeToHighlight=$purposeToHighlight" } ?: ""

    fun createPrivacyGateMobilePageUrl(
        integratorId: String,
        consentId: String,
        isResurface: Boolean,
        purposeToHighlight: String?,
        language: String?,
        darkModeEnabled: Boolean?
    ): String {
        val purposeToHighlightParameterString = purposeToHighlightParameterString(purposeToHighlight)
        val androidApiLevel = deviceInfo.androidApiLevel

        // The other nullable values are always written, so a null language gives "language=null";
        // the API level comes from deviceInfo.
        return "https://static.consent-portal.example/mobile-web-page.html?" +
                "consentId=$consentId" +
                "&integratorId=$integratorId" +
                "&isResurface=$isResurface" +
                purposeToHighlightParameterString +
                "&language=$language" +
                "&sdkVersion=2.9.0" +
                "&androidApiLevel=${androidApiLevel}" +
                "&darkModeEnabled=${darkModeEnabled}"
    }
}
