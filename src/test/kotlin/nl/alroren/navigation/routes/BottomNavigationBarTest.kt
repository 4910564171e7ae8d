package nl.alroren.navigation.routes

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.analytics.events.EventRouter
import app.analytics.events.SettingKey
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
import push.OneSignalWrapper
import testing.initFirebaseForTests
import testing.showContent
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BottomNavigationBarTest {

    @Test
    fun groupBWithoutTheRemoteSwitchKeepsTheStandardTabs() {
        initFirebaseForTests()
        val app = RuntimeEnvironment.getApplication()
        val store = LocalStorage(app, SafeRunner { _, _ -> })
        runBlocking { store.edit { putString(FeatureKey.TEST_GROUP.key, "B") } }
        val buildInfo = BuildInfo(BuildType.Release, "1.0")
        val remoteConfig = RemoteConfigSource(FirebaseRemoteConfig.getInstance())
        val resolver = FeatureFlagResolver(arrayListOf(RemoteConfigProvider(remoteConfig, buildInfo)), buildInfo, store)
        val controller = AppUiController(CoroutineScope(Dispatchers.Unconfined), NoEvents, NoPush)

        val activity = showContent { BottomNavigationBar(controller, buildInfo, resolver, remoteConfig) }

        assertEquals(bottomNavItems.map { app.getString(it.resourceId) }, activity.texts())
    }

    private object NoEvents : EventRouter {
        override fun onScreenChanged(screenRoute: String, childViewFocused: Boolean) = Unit
        override fun openedFromAd(utmSource: String, utmMedium: String, utmCampaign: String) = Unit
        override fun trackSettingChanged(setting: SettingKey, value: String) = Unit
        override fun setLocation(postalCode: String, locationSource: String) = Unit
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = Unit
    }

    private object NoPush : OneSignalWrapper {
        override fun setTrigger(key: String, value: String?) = Unit; override suspend fun setTag(key: String, value: String) = Unit
    }
}
