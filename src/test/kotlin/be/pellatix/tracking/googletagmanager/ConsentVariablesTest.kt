/*
 * Tests the three tag manager consent variables, which all read the same mapper and answer "true"
 * or "false" for the value of their "name" parameter. Without a consent provider they answer from
 * the stored tracking consent. Once a provider is set they answer from it alone, even where the
 * stored consent says otherwise.
 */
package be.pellatix.tracking.googletagmanager

import app.consent2.ConsentMapper
import be.pellatix.tracking.base.model.TrackingConsent
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider
import org.junit.Assert.assertEquals
import org.junit.Test

class ConsentVariablesTest {
    private val mapper = ConsentMapper(null)

    @Test
    fun providerConsentWinsOverTheLegacyConsent() {
        mapper.trackingConsent = TrackingConsent(false, false, true, false, true, false, false, false, false)
        // The variables read the mapper on every call, so setting its provider later changes their
        // answers without rebuilding them.
        val permission = CustomPermissionConsentProvider(mapper)
        val purpose = CustomPurposeConsentProvider(mapper)
        val tracking = TrackingConsentProvider(mapper)
        assertEquals("true", permission.getValue(mapOf("name" to "is_analytics")))
        // A name that is not a string gives "false".
        assertEquals("false", permission.getValue(mapOf("name" to 3)))
        assertEquals("false", purpose.getValue(mapOf("name" to "is_marketing")))
        assertEquals("true", tracking.getValue(mapOf("name" to "has_given_consent")))

        mapper.consentProvider = object : ConsentProvider {
            override val consentId = "id"
            override val tcString = ""
            override fun hasCustomPermission(permission: String) = permission == "ad-free"
            override fun isCustomPurposeAllowed(purpose: String) = purpose == "functional"
            override val trackingConsents = mapOf("marketing" to true)
        }
        assertEquals("false", permission.getValue(mapOf("name" to "is_analytics")))
        assertEquals("true", permission.getValue(mapOf("name" to "ad-free")))
        assertEquals("true", purpose.getValue(mapOf("name" to "functional")))
        // Tracking consent keys gain an "is_" prefix, so "marketing" answers for "is_marketing".
        assertEquals("true", tracking.getValue(mapOf("name" to "is_marketing")))
        assertEquals("false", tracking.getValue(mapOf("name" to "is_analytics")))
    }
}
