/*
 * Extends ConsentReader with write operations: setting a consent provider, storing a
 * UserProfileConsent and registering change listeners.
 */
package be.pellatix.advertising.userprofile.base

import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

interface ConsentManager: ConsentReader {
    fun setProvider(consentProvider: ConsentProvider)
    fun setConsent(consent: UserProfileConsent)
    fun addListener(listener: ConsentChangeListener)
}
