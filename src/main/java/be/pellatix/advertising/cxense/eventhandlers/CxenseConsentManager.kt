/*
 * Answers whether Cxense may receive targeting and device data. Once a ConsentProvider is set, its
 * custom permissions decide. Before that, the last UserProfileConsent stored by setConsent
 * decides, and with neither the answer is false. Listeners are notified only from setConsent, not
 * when the provider changes.
 */
package be.pellatix.advertising.cxense.eventhandlers

import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentManager
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

class CxenseConsentManager : ConsentReader(), ConsentManager {

  private var consent: UserProfileConsent? = null
  private var consentProvider: ConsentProvider? = null
  private val consentChangeListeners = ArrayList<ConsentChangeListener>()

  override fun addListener(listener: ConsentChangeListener) {
    consentChangeListeners.add(listener)
  }

  /**
   * Elvis falls through only on null, so a provider answering false gives false even when the
   * stored consent allows Cxense.
   */
  override fun getHasConsent() = consentProvider?.hasCustomPermission("share-ad-targeting-params") ?: consent?.isCxenseAllowed ?: false

  override fun isDeviceClassAllowed() = consentProvider?.hasCustomPermission("share-ad-device-properties") ?: consent?.isDeviceClassAllowed ?: false

  override fun setConsent(consent: UserProfileConsent) {
    this.consent = consent
    // Listeners fire after the field is updated, so a listener that calls getHasConsent already
    // sees the new consent.
    consentChangeListeners.forEach { it.onChange() }
  }

  override fun setProvider(consentProvider: ConsentProvider) {
    this.consentProvider = consentProvider
  }
}
