/*
 * Checks that the bottom navigation bar shows the standard tabs for a user stored in test group B
 * when the remote configuration sets nothing for it. The group is written into LocalStorage before
 * a FeatureFlagResolver is built whose only provider reads remote configuration from Firebase,
 * which is set up for tests first. The bar is shown in an activity, and its texts must be the
 * labels of bottomNavItems in their order.
 */
package nl.alroren.navigation.routes

import app.build.BuildInfo
import app.build.BuildType
import app.config2.SafeRunner
import app.core.LocalStorage
import app.featureflags.FeatureFlagResolver
import app.featureflags.FeatureKey
import app.featureflags.RemoteConfigProvider
import app.featureflags.RemoteConfigSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.alroren.navigation.scaffold.AppUiController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.initFirebaseForTests
import testing.showContent
import testing.texts
import testing.NoPush
import testing.NoEvents

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BottomNavigationBarTest {

    @Test
    fun groupBWithoutTheRemoteSwitchKeepsTheStandardTabs() {
        initFirebaseForTests()
        val app = RuntimeEnvironment.getApplication()
        val store = LocalStorage(app, SafeRunner { _, _ -> })
        // runBlocking makes the write finish before the resolver is built, so the resolver can
        // read group B.
        runBlocking { store.edit { putString(FeatureKey.TEST_GROUP.key, "B") } }
        val buildInfo = BuildInfo(BuildType.Release, "1.0")
        val remoteConfig = RemoteConfigSource(FirebaseRemoteConfig.getInstance())
        val resolver = FeatureFlagResolver(arrayListOf(RemoteConfigProvider(remoteConfig, buildInfo)), buildInfo, store)
        val controller = AppUiController(CoroutineScope(Dispatchers.Unconfined), NoEvents, NoPush)

        val activity = showContent { BottomNavigationBar(controller, buildInfo, resolver, remoteConfig) }

        // Comparing whole lists checks both which tabs appear and their order, and that the bar
        // shows no other text.
        assertEquals(bottomNavItems.map { app.getString(it.resourceId) }, activity.texts())
    }
}
