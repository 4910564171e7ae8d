/*
 * Tests ConsentMapper.buildConsentMap, which turns a ConsentProvider's trackingConsents and a
 * TrackingConsent into a map keyed by the names in ConsentKeys.defaultConsents. The event listener
 * passed to the mapper ignores everything. Tests set trackingConsent and consentProvider directly
 * before building.
 */
package app.consent2

import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import sdk.EventListener

class ConsentMapperTest {
    private val mapper = ConsentMapper(object : EventListener {
        override fun onResponse(response: TrackingResponse) {}
        override fun onFailure(failure: TrackingResponse.Failure) {}
    })

    /**
     * A provider whose only meaningful content is the given consents map; it refuses every custom
     * permission and purpose.
     */
    private fun provider(consents: Map<String, Boolean>) = object : ConsentProvider {
        override val consentId = "id"
        override val tcString = ""
        override fun hasCustomPermission(permission: String) = false
        override fun isCustomPurposeAllowed(purpose: String) = false
        override val trackingConsents = consents
    }

    @Test
    fun providerConsentsWinAndEveryLegacyKeyIsSet() {
        mapper.trackingConsent = TrackingConsent(true, true, true, true, true, true, true, true, true)
        // The provider's analytics false wins over the all-true tracking consent. Because the key
        // set must equal the defaults, the "unknown" entry does not appear in the result.
        mapper.consentProvider = provider(mapOf("analytics" to false, "advertising1" to true, "unknown" to true))
        val map = mapper.buildConsentMap()
        assertEquals(false, map["is_analytics"])
        assertEquals(false, map["is_marketing"])
        assertEquals(true, map["has_given_consent"])
        assertEquals(ConsentKeys.defaultConsents.keys, map.keys)
    }

    @Test
    fun withoutAProviderTheTrackingConsentOrNothingIsUsed() {
        // With neither source set, the map is empty.
        assertEquals(emptyMap<String, Boolean?>(), mapper.buildConsentMap())
        mapper.trackingConsent = TrackingConsent(true, false, true, false, true, false, false, false, false)
        val map = mapper.buildConsentMap()
        // Consent from the tracking model always counts as given; it holds no gambling-ads flag.
        assertEquals(true, map["has_given_consent"])
        assertEquals(false, map["is_online_gambling_ads"])
        // With only a tracking consent, all default keys are still present, and flags without a
        // true source come out false.
        assertEquals(false, map["is_social_media"])
        assertEquals(ConsentKeys.defaultConsents.keys, map.keys)
    }
}
