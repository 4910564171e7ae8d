package net.pellatix.privacy.privacygate.consentprovider

/**
 * The consent as the tracking, user-profile and ad SDKs read it. The privacy-gate SDK's Consent
 * implements it.
 */
interface ConsentProvider {
    val consentId: String
    val tcString: String
    fun hasCustomPermission(permission: String): Boolean
    fun isCustomPurposeAllowed(purpose: String): Boolean
    val trackingConsents: Map<String, Boolean>
}
