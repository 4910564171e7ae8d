/*
 * Checks FeatureFlagResolver built with a Release BuildInfo, a LocalStorage on the Robolectric
 * application, and one remote provider over a Firebase Remote Config instance that has no fetched
 * values.
 */
package app.featureflags

import app.build.BuildInfo
import app.build.BuildType
import app.config2.SafeRunner
import app.core.LocalStorage
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.initFirebaseForTests

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FeatureFlagResolverTest {
    private val store = LocalStorage(RuntimeEnvironment.getApplication(), SafeRunner { _, _ -> })
    private val buildInfo = BuildInfo(BuildType.Release, "1.0")

    /**
     * Builds a new resolver for each call, so each one reads the store as it stands at that
     * moment.
     */
    private fun resolver(): FeatureFlagResolver {
        initFirebaseForTests()
        val remote = RemoteConfigProvider(RemoteConfigSource(FirebaseRemoteConfig.getInstance()), buildInfo)
        return FeatureFlagResolver(arrayListOf(remote), buildInfo, store)
    }

    @Test
    fun aStoredTestGroupWinsAndAnUnknownOneFallsBackToGroupA() = runBlocking {
        // A stored "B" resolves to Variant.B. The unrecognised "X" stored next resolves to
        // Variant.A.
        store.edit { putString(FeatureKey.TEST_GROUP.key, "B") }
        assertEquals(Variant.B, resolver().getTestGroup())
        store.edit { putString(FeatureKey.TEST_GROUP.key, "X") }
        assertEquals(Variant.A, resolver().getTestGroup())
    }

    @Test
    fun aFlagIsOffWithoutOverrideOrRemoteValue() = runBlocking {
        // Nothing is stored and Remote Config has no value, so the flag resolves to false.
        assertFalse(resolver().resolveBoolean(FeatureKey.DIGITAL_NATIVE_FOLDER_PAGE))
    }
}
