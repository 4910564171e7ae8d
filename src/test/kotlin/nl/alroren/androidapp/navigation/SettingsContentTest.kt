package nl.alroren.androidapp.navigation

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.analytics.events.EventRouter
import app.analytics.events.SettingKey
import app.config2.SafeRunner
import app.core.LocalStorage
import app.coroutine3.NetworkMonitor
import app.logging2.CacheManager2
import app.newsletter.NewsletterRepository
import app.notifications.EnvironmentViewModel
import app.notifications.NotificationsViewModel
import app.build.BuildInfo
import app.build.BuildType
import app.featureflags.FeatureFlagResolver
import nl.alroren.api.greenfield.GreenFieldApiConfig
import nl.alroren.api.greenfield.UrlConfig
import app.push.DeviceRegistry
import com.apollographql.apollo.ApolloClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import nl.alroren.api.AlrorenApi
import nl.alroren.api.AuthManager
import nl.alroren.api.ShitsApiStandIn
import app.notifications.DarkModeSetting
import app.notifications.DarkModeSettingSource
import app.notifications.DarkModeSettingsViewModel
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.clickText
import testing.semanticsNodes
import testing.showContent
import testing.texts

/** The account, settings and info destinations show their screens through Koin's view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsContentTest {
    private val navigator = GraphNavigator()

    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun koin(vararg modules: Module) {
        startKoin { modules(*modules) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun darkModeSettingsShowTheChoicesAndPublishTheChosenOne() {
        val source = DarkModeSettingSource()
        koin(module { viewModel { DarkModeSettingsViewModel(navigator, proxy<EventRouter>(), source) } })
        val activity = showContent { DestinationContent.DarkModeSettingsContent() }
        assertTrue(activity.texts().containsAll(listOf("Instellingen", "Systeeminstelling", "Licht", "Donker")))

        activity.clickText("Donker")
        assertEquals(DarkModeSetting.DARK, source.state.value)
    }

    @Test
    fun notificationSettingsShowThePushSwitchAndFlipIt() {
        val logger = SafeRunner { _, _ -> }
        val store = LocalStorage(RuntimeEnvironment.getApplication(), logger)
        val authManager = AuthManager(ShitsApiStandIn(), store, CoroutineScope(Dispatchers.Unconfined), logger)
        val api = AlrorenApi(ApolloClient.Builder().serverUrl("http://localhost/").build(), authManager, logger)
        val pushAllowed = object : CacheManager2 {
            override fun notificationsEnabled() = true
            override fun openNotificationSettings() = Unit
        }
        val tracked = mutableListOf<Any?>()
        val eventRouter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventRouter::class.java)) { _, m, args ->
            if (m.name == "trackSettingChanged") tracked.addAll(args)
            null
        } as EventRouter
        koin(module {
            viewModel {
                NotificationsViewModel(
                    store, navigator, authManager, NetworkMonitor(api, store), NewsletterRepository(api),
                    pushAllowed, eventRouter, proxy<DeviceRegistry>(),
                )
            }
        })
        val activity = showContent { DestinationContent.NotificationSettingsContent() }
        assertTrue(activity.texts().containsAll(listOf("Meldingen", "Pushmeldingen", "Nieuwsbrief", "Aanmelden")))

        fun pushSwitch() = activity.semanticsNodes().single { it.config.getOrNull(SemanticsProperties.TestTag) == "push_switch" }
        assertEquals(ToggleableState.On, pushSwitch().config[SemanticsProperties.ToggleableState])
        pushSwitch().config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(SettingKey.NOTIFICATIONS, "off"), tracked)
        assertEquals(ToggleableState.Off, pushSwitch().config[SemanticsProperties.ToggleableState])
    }

    @Test
    fun debugSettingsPointTheApiAtTheChosenBackend() {
        val store = LocalStorage(RuntimeEnvironment.getApplication(), SafeRunner { _, _ -> })
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val config = GreenFieldApiConfig(store, scope, buildinfo.BuildInfo())
        val flags = FeatureFlagResolver(arrayListOf(), BuildInfo(BuildType.Release, "1.0"), store)
        koin(module { viewModel { EnvironmentViewModel(flags, navigator, store, config, scope) } })
        val activity = showContent { DestinationContent.DebugSettingsContent() }
        assertTrue(activity.texts().containsAll(listOf("Emulator", "Lokaal", "Debug", "Release", config.baseUrls.value.apiBase)))

        activity.clickText("Debug")
        assertEquals(UrlConfig.STAGING, config.baseUrls.value)
    }
}
