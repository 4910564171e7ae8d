/*
 * Tests how the consent manager decides on device data, using a stub provider that grants only the
 * custom permissions it is given and refuses everything else. The segments manager runs on an
 * unconfined scope, so work it launches starts at once on the calling thread.
 */
package be.pellatix.advertising.userprofile

import be.pellatix.advertising.userprofile.base.model.ConsentType
import be.pellatix.advertising.userprofile.base.model.UserProfileConsent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConsentManagerTest {
    private class Provider(private val permissions: Set<String>) : ConsentProvider {
        override val consentId = "id"
        override val tcString = ""
        override fun hasCustomPermission(permission: String) = permission in permissions
        override fun isCustomPurposeAllowed(purpose: String) = false
        override val trackingConsents = emptyMap<String, Boolean>()
    }

    private val manager = ConsentManager(UserSegmentsManager(scope = CoroutineScope(Dispatchers.Unconfined)))

    @Test
    fun deviceDataNeedsTheProvidersPermissionBeforeTheStoredConsent() {
        // With nothing stored yet, device properties may not be shared.
        assertFalse(manager.hasConsent(ConsentType.SHARE_DEVICE_PROPERTIES))
        manager.setConsent(UserProfileConsent(true, true, true))
        assertTrue(manager.hasConsent(ConsentType.SHARE_DEVICE_PROPERTIES))
        // Setting all three stored flags still leaves DMOI refused.
        assertFalse(manager.hasConsent(ConsentType.DMOI))

        manager.setProvider(Provider(emptySet()))
        // Once a provider is set, its permission decides: with none granted, the device class is
        // refused even though the stored consent allows sharing.
        assertFalse(manager.isDeviceClassAllowed())
        manager.setProvider(Provider(setOf("share-ad-device-properties")))
        assertTrue(manager.isDeviceClassAllowed())
    }
}
