/*
 * Drives settings-area destination composables in a Robolectric activity and checks them only
 * through their shown texts, their semantics nodes and the collaborators they act on. Those
 * collaborators come from the container that startApp returns, or are swapped in as Koin modules
 * handed to startApp. The swapped-in modules are java.lang.reflect.Proxy instances that record
 * method names or arguments and return null. Semantics actions are invoked directly where a
 * control is found by test tag rather than by text. The profile test pauses the shadow
 * choreographer, and tearDown unpauses it after every test.
 */
package nl.alroren.androidapp.navigation

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import app.analytics.events.EventRouter
import app.analytics.events.SettingKey
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import nl.alroren.api.greenfield.GreenFieldApiConfig
import nl.alroren.api.greenfield.UrlConfig
import app.notifications.DarkModeSetting
import app.notifications.DarkModeSettingSource
import java.lang.reflect.Proxy
import nl.alroren.navigation.routes.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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

/** The account, settings and info destinations show their screens through the app's Koin view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SettingsContentTest : testing.StandInServerTest() {
    @After
    fun tearDown() {
        // The paused flag lives on Robolectric's static choreographer shadow, so leaving it set
        // could keep frame callbacks stalled in the tests that run after this one.
        ShadowChoreographer.setPaused(false)
    }

    /** A navigator that keeps the names of the calls it gets in [calls]. */
    private fun recording(calls: MutableList<String>) = module {
        // Every call, whatever the method, appends the method's name and returns null; a Navigator
        // method with a primitive return type would throw on that null.
        single { Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, m, _ -> calls += m.name; null } as Navigator }
    }

    @Test
    fun darkModeSettingsShowTheChoicesAndPublishTheChosenOne() {
        // The source is taken from the same container the screen's view model is built from, so
        // its state flow shows what the screen published.
        val source = startApp().get<DarkModeSettingSource>()
        val activity = showContent { DestinationContent.DarkModeSettingsContent() }
        assertTrue(activity.texts().containsAll(listOf("Instellingen", "Systeeminstelling", "Licht", "Donker")))

        activity.clickText("Donker")
        assertEquals(DarkModeSetting.DARK, source.state.value)
    }

    @Test
    fun notificationSettingsShowThePushSwitchAndFlipIt() {
        // With the notification permission granted, the push switch is expected to start in the On
        // state, as asserted below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        val tracked = mutableListOf<Any?>()
        // The handler keeps only the arguments of trackSettingChanged calls, in call order, and
        // returns null for every method.
        val eventRouter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventRouter::class.java)) { _, m, args ->
            if (m.name == "trackSettingChanged") tracked.addAll(args)
            null
        } as EventRouter
        startApp(module { single { eventRouter } })
        val activity = showContent { DestinationContent.NotificationSettingsContent() }
        assertTrue(activity.texts().containsAll(listOf("Meldingen", "Pushmeldingen", "Nieuwsbrief", "Aanmelden")))

        // Declared as a function rather than a value, so each read finds the node again after the
        // latest recomposition.
        fun pushSwitch() = activity.semanticsNodes().single { it.config.getOrNull(SemanticsProperties.TestTag) == "push_switch" }
        assertEquals(ToggleableState.On, pushSwitch().config[SemanticsProperties.ToggleableState])
        // Invokes the switch's click action through its semantics, then settles so the change
        // reaches both the tracker and the UI.
        pushSwitch().config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        // One click must produce exactly one tracked call, whose arguments are the NOTIFICATIONS
        // key followed by the value off.
        assertEquals(listOf(SettingKey.NOTIFICATIONS, "off"), tracked)
        assertEquals(ToggleableState.Off, pushSwitch().config[SemanticsProperties.ToggleableState])
    }

    @Test
    fun debugSettingsPointTheApiAtTheChosenBackend() {
        val config = startApp().get<GreenFieldApiConfig>()
        val activity = showContent { DestinationContent.DebugSettingsContent() }
        // The expected texts include whatever apiBase the config holds at start, read from the
        // config itself.
        assertTrue(activity.texts().containsAll(listOf("Emulator", "Lokaal", "Debug", "Release", config.baseUrls.value.apiBase)))

        // The option labelled Debug maps to UrlConfig.STAGING, and the choice lands in the
        // config's baseUrls flow.
        activity.clickText("Debug")
        assertEquals(UrlConfig.STAGING, config.baseUrls.value)
    }

    @Test
    fun profileShowsTheAccountPortalAndCloseGoesBack() {
        val calls = mutableListOf<String>()
        startApp(recording(calls))
        // The page never finishes loading here, so the spinner would keep asking for frames.
        ShadowChoreographer.setPaused(true)
        val activity = showContent { DestinationContent.ProfileContent() }
        // Runs the main looper for 100 ms of simulated time, so the web view is created and told
        // to load its page while frames stay paused.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

        // Depth-first search of the view tree for the first WebView, since the Compose content
        // hosts it somewhere under the decor view; it returns null when there is none.
        fun webView(view: View): WebView? = view as? WebView
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }
        // The shadow WebView records the last URL it was told to load, so this checks which page
        // the profile screen asked for without any network access.
        assertEquals("https://portal.example/account", shadowOf(webView(activity.window.decorView)!!).lastLoadedUrl)

        // The close control is found by its web_close test tag, and its click action is invoked
        // directly.
        activity.semanticsNodes().single { it.config.getOrNull(SemanticsProperties.TestTag) == "web_close" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Closing must make exactly one navigator call, goBack.
        assertEquals(listOf("goBack"), calls)
    }

    @Test
    fun feedbackOpensOnTheFormAndMarksTheEmptyFieldsOnSend() {
        val calls = mutableListOf<String>()
        startApp(recording(calls))
        val activity = showContent {
            // The NavHost supplies openFeedbackForm, true by default, so the screen starts on the
            // form.
            NavHost(rememberNavController(), startDestination = "feedback/{openFeedbackForm}") {
                composable(
                    "feedback/{openFeedbackForm}",
                    arguments = listOf(navArgument("openFeedbackForm") { type = NavType.BoolType; defaultValue = true }),
                ) { DestinationContent.GiveFeedbackContent() }
            }
        }
        assertTrue(activity.texts().containsAll(listOf("Feedback", "Vraag", "Klacht", "Naam", "E-mailadres", "Versturen")))

        activity.clickText("Versturen")
        // Sending the empty form must show the required-field message exactly twice.
        assertEquals(2, activity.texts().count { it == "Vul dit veld in" })
        // No navigator call at all means the refused send neither closes the screen nor moves away
        // from it.
        assertEquals(emptyList<String>(), calls)
    }
}
