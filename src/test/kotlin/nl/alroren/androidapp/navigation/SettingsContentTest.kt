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
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.contact.ContactSubmitter
import app.device.DeviceInfoProvider2
import app.login.ProfileWebViewModel
import feedback.FeedbackViewModel
import location.LocationRepository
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
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.Config
import testing.clickText
import testing.semanticsNodes
import testing.settle
import testing.showContent
import testing.texts

/** The account, settings and info destinations show their screens through Koin's view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsContentTest : testing.StandInServerTest() {
    private val navigator = GraphNavigator()

    private inline fun <reified T> proxy(): T =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T

    private fun koin(vararg modules: Module) {
        startKoin { modules(*modules) }
    }

    @After
    fun tearDown() {
        ShadowChoreographer.setPaused(false)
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
        val api = AlrorenApi(ApolloClient.Builder().serverUrl(server.url).build(), authManager, logger)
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
        settle()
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

    @Test
    fun profileShowsTheAccountPortalAndCloseGoesBack() {
        val store = LocalStorage(RuntimeEnvironment.getApplication(), SafeRunner { _, _ -> })
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val authManager = AuthManager(ShitsApiStandIn(), store, scope, SafeRunner { _, _ -> })
        val calls = mutableListOf<String>()
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(nl.alroren.navigation.routes.Navigator::class.java)) { _, m, _ ->
            calls += m.name
            null
        } as nl.alroren.navigation.routes.Navigator
        koin(module { viewModel { params -> ProfileWebViewModel(params.get(), navigator, authManager, scope) } })
        // The page never finishes loading here, so the spinner would keep asking for frames.
        ShadowChoreographer.setPaused(true)
        val activity = showContent { DestinationContent.ProfileContent() }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

        fun webView(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
        assertEquals("https://portal.example/account", shadowOf(webView(activity.window.decorView)!!).lastLoadedUrl)

        activity.semanticsNodes().single { it.config.getOrNull(SemanticsProperties.TestTag) == "web_close" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("goBack"), calls)
    }

    @Test
    fun feedbackOpensOnTheFormAndMarksTheEmptyFieldsOnSend() {
        val app = RuntimeEnvironment.getApplication()
        val logger = SafeRunner { _, _ -> }
        val store = LocalStorage(app, logger)
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val authManager = AuthManager(ShitsApiStandIn(), store, scope, logger)
        val api = AlrorenApi(ApolloClient.Builder().serverUrl(server.url).build(), authManager, logger)
        val calls = mutableListOf<String>()
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(nl.alroren.navigation.routes.Navigator::class.java)) { _, m, _ ->
            calls += m.name
            null
        } as nl.alroren.navigation.routes.Navigator
        koin(module {
            viewModel { params ->
                FeedbackViewModel(
                    params.get(), navigator, authManager, NetworkMonitor(api, store),
                    ContactSubmitter(api, store, DeviceInfoProvider2(app)), LocationRepository(api, store, scope),
                )
            }
        })
        val activity = showContent {
            NavHost(rememberNavController(), startDestination = "feedback/{openFeedbackForm}") {
                composable(
                    "feedback/{openFeedbackForm}",
                    arguments = listOf(navArgument("openFeedbackForm") { type = NavType.BoolType; defaultValue = true }),
                ) { DestinationContent.GiveFeedbackContent() }
            }
        }
        assertTrue(activity.texts().containsAll(listOf("Feedback", "Vraag", "Klacht", "Naam", "E-mailadres", "Versturen")))

        activity.clickText("Versturen")
        assertEquals(2, activity.texts().count { it == "Vul dit veld in" })
        assertEquals(emptyList<String>(), calls)
    }
}
