package be.garnolin.privacy.privacygatesdk

import java.util.UUID

internal open class ConsentIdResolver(
    private val consentRepository: ConsentRepository,
    legacyConsentId: String?,
) {
    companion object {
        /**
         * The * also matches an empty string, so isValidConsent rejects blank ids separately.
         */
        val validConsentIdRegex = "^[a-zA-Z\\d-_]*$".toRegex()
    }

    /**
     * Resolved once at construction. A stored non-blank id always wins over the legacy id.
     */
    val consentId: String = initialiseConsentId(legacyConsentId)

    /**
     * Prefers the consent id already stored, then a valid legacy id,
     * otherwise generates a new random id. The chosen id is stored.
     */
    private fun initialiseConsentId(legacyConsentId: String?): String {
        return consentRepository.consentId.takeUnless { it.isNullOrBlank() }
            ?: if (isValidConsent(legacyConsentId)) {
                // isValidConsent has already ruled out null. setConsentId both stores the id and
                // returns it.
                consentRepository.setConsentId(consentId = legacyConsentId!!)
            } else {
                consentRepository.setConsentId(consentId = UUID.randomUUID().toString())
            }
    }

    private fun isValidConsent(legacyConsentId: String?) =
        legacyConsentId != null && !legacyConsentId.isBlank() &&
            legacyConsentId.matches(validConsentIdRegex) &&
            legacyConsentId.length <= 100
}
