package app.featureflags

import app.build.BuildInfo
import app.build.BuildVariant
import app.config2.AsyncStore
import app.config2.PreferencesEditor
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeatureFlagResolverTest {

    private val store = MemoryStore()

    private fun resolver(remote: Map<String, Any>): FeatureFlagResolver {
        val app = RuntimeEnvironment.getApplication()
        if (FirebaseApp.getApps(app).isEmpty()) {
            FirebaseApp.initializeApp(app, FirebaseOptions.Builder()
                .setApplicationId("1:1:android:1").setApiKey("AIza" + "0".repeat(35)).setProjectId("project").build())
        }
        val config = FirebaseRemoteConfig().apply { setDefaultsAsync(remote) }
        val buildInfo = BuildInfo(BuildVariant.Release, "7.3.9")
        return FeatureFlagResolver(arrayListOf(RemoteConfigProvider(RemoteConfigSource(config), buildInfo)), buildInfo, store)
    }

    @Test
    fun remoteConfigEnablesTheDnrPageUntilALocalOverrideSwitchesItOff() = runBlocking {
        val flags = resolver(mapOf(
            FeatureKey.DIGITAL_NATIVE_FOLDER_BETA_OPTION_RELEASED.key to true,
            FeatureKey.DIGITAL_NATIVE_FOLDER_PAGE.key to "true"))
        assertTrue(flags.isEnabled())

        store.values[FeatureKey.DIGITAL_NATIVE_FOLDER_PAGE.key] = false
        assertFalse(flags.isEnabled())
    }

    @Test
    fun variantFollowsTheRemoteTestGroupAndAnUnreadableOverrideIsIgnored() = runBlocking {
        val flags = resolver(mapOf(FeatureKey.TEST_GROUP.key to "2"))
        store.values[FeatureKey.TEST_GROUP.key] = "Z"
        assertEquals(Variant.B, flags.resolveVariant(FeatureKey.TEST_GROUP))

        store.values[FeatureKey.TEST_GROUP.key] = "C"
        assertEquals(Variant.C, flags.resolveVariant(FeatureKey.TEST_GROUP))
        // An absent key reads as off
        assertFalse(resolver(emptyMap()).resolveBoolean(FeatureKey.DIGITAL_NATIVE_FOLDER_PAGE))
    }

    private class MemoryStore : AsyncStore {
        val values = mutableMapOf<String, Any?>()
        override suspend fun fetchValue(key: String) = values[key] as Boolean?
        override suspend fun clear() = values.clear()
        override suspend fun loadString(key: String) = values[key] as String?
        override suspend fun readValue(key: String) = values[key] as Int?
        override suspend fun requestValue(key: String) = values[key] as Long?
        override suspend fun writeValue(key: String) = values[key] as Double?
        override suspend fun runWith(block: (PreferencesEditor) -> Unit) = Unit
    }
}
