package be.garnolin.privacy.privacygatesdk

import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

/**
 * The consent that the privacy gate stored on the device, read back from shared preferences.
 */
interface Consent : ConsentProvider {
    val dpgConsentString: String
    val dpgAdvertisingConsentString: String
    val customPermissionsString: String
}
