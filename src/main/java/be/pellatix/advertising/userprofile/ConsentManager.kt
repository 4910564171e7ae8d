/*
 * Stores the user's profile consent and consent provider, passes each to the registered concrete
 * consent managers, and then asks for user segments. Only the managers list held at the time of a
 * call is notified, so setConsentManagers has to run before setConsent or setProvider for those
 * managers to see the change. The device-class check prefers the provider's answer over the stored
 * consent.
 */
package be.pellatix.advertising.userprofile

import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentManager as BaseConsentManager
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.Logger
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

class ConsentManager(
    private val userSegmentsManager: UserSegmentsManager,
    private val logger: Logger = Logger
) : ConsentReader, BaseConsentManager {
    private var consent: UserProfileConsent? = null
    private var consentProvider: ConsentProvider? = null
    private var consentManagers: List<BaseConsentManager> = emptyList()

    override fun addListener(listener: ConsentChangeListener) {
        // Listeners are ignored
    }

    /**
     * This falls back in order: the provider's custom permission when a provider is set, then the
     * stored consent's flag, then false when neither gives a value.
     */
    override fun isDeviceClassAllowed(): Boolean = consentProvider?.hasCustomPermission("share-ad-device-properties")
        ?: consent?.isDeviceClassAllowed ?: false

    override fun setConsent(consent: UserProfileConsent) {
        this.consent = consent
        // The cache is emptied before segments() is called at the end of this method, so segments
        // are requested with the cache cleared.
        userSegmentsManager.resetCache()
        consentManagers.forEach { it.setConsent(consent) }
        userSegmentsManager.segments()
        logger.d("Consent stored in shared preferences")
    }

    /**
     * add the concrete consent managers to take action on consent changes
     */
    fun setConsentManagers(consentManagers: List<BaseConsentManager>) {
        this.consentManagers = consentManagers
    }

    /**
     * Unlike setConsent, this does not reset the segment cache before calling segments().
     */
    override fun setProvider(consentProvider: ConsentProvider) {
        this.consentProvider = consentProvider
        consentManagers.forEach { manager ->
            manager.setProvider(consentProvider)
        }
        userSegmentsManager.segments()
    }
}
