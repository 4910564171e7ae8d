/*
 * Gson decodes the consent API response into this; ConsentClient wraps it in ConsentForStorage.
 */
package be.garnolin.privacy.privacygatesdk.client.consent

internal data class FetchConsentResponse(
    val hasValidConsent: Boolean,
    val mobileSdkStorageData: Map<String, Any?>?
)
