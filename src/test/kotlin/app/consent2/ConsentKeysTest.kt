package app.consent2

import be.pellatix.tracking.base.model.TrackingConsent
import org.junit.Assert.assertEquals
import org.junit.Test

class ConsentKeysTest {
    @Test
    fun trackingConsentMapsOntoTheLegacyKeys() {
        val map = ConsentKeys.toConsentMap(
            TrackingConsent(
                contentRecommendation = true, socialMediaCookies = false, analytics = true, deviceLocation = false,
                functional = true, marketing = false, nonPersonalisedAds = true, personalisation = false,
                targetedAdvertising = false,
            ),
        )
        // Consent given through the tracking model always counts as given.
        assertEquals(true, map["has_given_consent"])
        assertEquals(true, map["is_online_gambling_ads"])
        assertEquals(false, map["is_social_media"])
        // Its keys are exactly the provider keys that have a legacy name.
        assertEquals(ConsentKeys.legacyKeyMap.values.filterNotNull().toSet() + "has_given_consent", map.keys)
        assertEquals(ConsentKeys.defaultConsents.keys, map.keys)
    }
}
