package be.pellatix.advertising.cxense

import android.content.Context

import be.pellatix.advertising.userprofile.base.ConsentChangeListener
import be.pellatix.advertising.userprofile.base.ConsentReader
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType

import io.piano.android.cxense.CxenseSdk

internal class CxenseIdManager(
    private val cxenseSdk: CxenseSdk,
    private val consentReader: ConsentReader
) : IdManager, ConsentChangeListener {

    /**
     * The Cxense user id is exposed only while consent is given; without consent the map is empty.
     */
    override fun getUserIds(): Map<String, String> {
        return if (consentReader.hasConsent) {
            mapOf(UserProfileIdType.CXENSE.toString() to cxenseSdk.userId)
        } else {
            emptyMap()
        }
    }

    override fun setExternalUserIds(externalUserIds: Map<String, String>, context: Context) {
        // no-op
    }

    /**
     * Runs on every consent change. Consent is always required and the four purpose flags take
     * the same consent value, so revoking consent turns off page views, segments, ads and
     * recommendations together.
     */
    override fun onChange() {
        cxenseSdk.configuration.consentSettings.apply {
            consentRequired(true)
            pvAllowed(consentReader.hasConsent)
            segmentAllowed(consentReader.hasConsent)
            adAllowed(consentReader.hasConsent)
            recsAllowed(consentReader.hasConsent)
        }
    }
}
