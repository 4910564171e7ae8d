/*
 * Exercises ConsentRepository, ConsentProviderImpl, ConsentIdResolver and ConsentCache over the
 * Robolectric application's default SharedPreferences. Tests write consent through saveConsent
 * with an expiry date, or put preference keys directly. They read it back through the provider's
 * queries and fetchConsentCacheInfo. PrivacyGateSdk.resetSdkForTesting removes the stored keys and
 * cache info, and tests call it where they need a clean state partway through.
 */
package be.garnolin.privacy.privacygatesdk

import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import be.garnolin.privacy.privacygatesdk.client.config.ConfigClient
import be.garnolin.privacy.privacygatesdk.client.consent.ConsentClient
import be.garnolin.privacy.privacygatesdk.client.metrics.MetricsClient
import be.garnolin.privacy.privacygatesdk.observability.MetricsService
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConsentStorageTest {
    private val context = RuntimeEnvironment.getApplication()
    private val metrics = MetricsService(MetricsClient("integrator"))
    private val repository = ConsentRepository(context, metrics)

    @Test
    fun minimalConsentIsStoredExpiredAndReadBack() {
        // The expiry lies one minute in the past; !! fails the test if saveConsent returns null.
        val info = repository.saveConsent(ConsentForStorage.createMinimalConsent(), Date(System.currentTimeMillis() - 60_000))!!
        // Minimal consent still counts as valid while expired, and it is not authenticated.
        assertTrue(info.hasValidConsent)
        assertTrue(info.isExpired)
        assertFalse(info.isAuthenticated)

        val consent = ConsentProviderImpl(context, ConsentIdResolver(repository, null))
        assertTrue(consent.tcString.startsWith("CP6ywkAP6ywk"))
        // Minimal consent allows analytics and the functional purpose, but not marketing or the
        // ad-free permission.
        assertEquals(true, consent.trackingConsents["analytics"])
        assertEquals(false, consent.trackingConsents["marketing"])
        assertTrue(consent.isCustomPurposeAllowed("functional"))
        assertFalse(consent.hasCustomPermission("ad-free"))
    }

    @Test
    fun newStorageDataReplacesTheOldKeysAndResetClearsAll() {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        repository.saveConsent(ConsentForStorage.createMinimalConsent(), Date())
        // The second save passes its own storage map, a permissions entry and gdprApplies as the
        // Double 2.7, with an expiry one minute ahead.
        repository.saveConsent(
            ConsentForStorage(true, mapOf("dpg-pg-backend-custom-permissions" to "ad-free", "IABTCF_gdprApplies" to 2.7)),
            Date(System.currentTimeMillis() + 60_000),
        )
        // The TC string key from the first save is gone, so the new storage data replaced the old
        // keys rather than merging with them.
        assertNull(prefs.getString("dpg-pg-backend-tc-string", null))
        // The Double 2.7 is read back as the Int 2.
        assertEquals(2, prefs.getInt("IABTCF_gdprApplies", 0))
        assertFalse(repository.fetchConsentCacheInfo()!!.isExpired)
        assertTrue(ConsentProviderImpl(context, ConsentIdResolver(repository, null)).hasCustomPermission("ad-free"))

        PrivacyGateSdk.resetSdkForTesting(context)
        // After the reset, no key with either prefix remains.
        assertTrue(prefs.all.keys.none { it.startsWith("dpg-pg-") || it.startsWith("IABTCF_") })
        assertNull(repository.fetchConsentCacheInfo())
    }

    @Test
    fun onlyAStoredEntryIsAPermissionOrPurpose() {
        val consent = ConsentProviderImpl(context, ConsentIdResolver(repository, null))
        // With nothing stored, even an empty name is not a permission.
        assertFalse(consent.hasCustomPermission(""))
        // Writes two permissions joined by "|" and an empty consent string; commit() writes
        // synchronously before the checks.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("dpg-pg-backend-custom-permissions", "share-ad-device-targeting-params|use-dmoi")
            .putString("dpg-pg-backend-dpg-consent-string", "").commit()
        assertTrue(consent.hasCustomPermission("use-dmoi"))
        assertTrue(consent.hasCustomPermission("share-ad-device-targeting-params"))
        // "device-targeting-params" is only a suffix of a stored entry, so it does not match; an
        // entry must match whole.
        assertFalse(consent.hasCustomPermission("device-targeting-params"))
        assertFalse(consent.hasCustomPermission(""))
        assertFalse(consent.isCustomPurposeAllowed(""))
    }

    @Test
    fun consentIdPrefersStoredThenValidLegacyId() {
        // With nothing stored, a valid legacy id is used as the consent id.
        assertEquals("legacy-id_1", ConsentIdResolver(repository, "legacy-id_1").consentId)
        // The id resolved first is kept, so the legacy id "other" given here is ignored.
        assertEquals("legacy-id_1", ConsentIdResolver(repository, "other").consentId)
        PrivacyGateSdk.resetSdkForTesting(context)
        val generated = ConsentIdResolver(repository, "not valid!").consentId
        // A legacy id that is not accepted leads to a new id; only its length, 36, is checked.
        assertEquals(36, generated.length)
    }

    @Test
    fun firstRunCachesAnExpiredMinimalConsentAndAFreshOneIsServedFromTheCache() = runBlocking {
        // A cancelled scope: the config refresh never reaches the network.
        val configService = ConfigService(ConfigClient(metricsService = metrics), context, CoroutineScope(Job().apply { cancel() }))
        val cache = ConsentCache("integrator", repository, ConsentClient(configService, metrics), configService, metrics)
        // No save has happened in this test yet, but the repository already returns cache info,
        // and that info is valid and expired.
        val first = repository.fetchConsentCacheInfo()!!
        assertTrue(first.hasValidConsent && first.isExpired)

        repository.saveConsent(ConsentForStorage(true, null), Date(System.currentTimeMillis() + 60_000))
        // getConsent returns the unexpired consent saved just before.
        val cached = cache.getConsent("consent-1", accessToken = null)
        assertTrue(cached.hasValidConsent)
        assertFalse(cached.isExpired)
    }
}
