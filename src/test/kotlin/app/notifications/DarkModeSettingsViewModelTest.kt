/*
 * Checks DarkModeSettingsViewModel with a Navigator proxy that records the names of the methods
 * called and an EventRouter that records setting changes. A chosen setting is published to the
 * source, tracked and shown in the state. The state takes the source's value only once, when the
 * view model is constructed.
 */
package app.notifications

import app.analytics.events.EventRouter
import app.analytics.events.SettingKey
import java.lang.reflect.Proxy
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DarkModeSettingsViewModelTest {
    private val navigatorCalls = mutableListOf<String>()
    /**
     * Every Navigator method is recorded by name and returns null.
     */
    private val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, m, _ ->
        navigatorCalls += m.name
        null
    } as Navigator
    private val tracked = mutableListOf<Pair<SettingKey, String>>()
    /**
     * Only trackSettingChanged records anything; the other overrides do nothing.
     */
    private val eventRouter = object : EventRouter {
        override fun trackSettingChanged(setting: SettingKey, value: String) {
            tracked += setting to value
        }
        override fun setLocation(postalCode: String, locationSource: String) = Unit

        override fun onScreenChanged(screenRoute: String, childViewFocused: Boolean) = Unit

        override fun openedFromAd(utmSource: String, utmMedium: String, utmCampaign: String) = Unit

        override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) = Unit
    }

    @Test
    fun choosingASettingPublishesTracksAndShowsIt() {
        // LIGHT is published before construction, so the view model starts from it.
        val source = DarkModeSettingSource().apply { publish(DarkModeSetting.LIGHT) }
        val viewModel = DarkModeSettingsViewModel(navigator, eventRouter, source)
        assertEquals(DarkModeSetting.LIGHT, viewModel.state.value.setting)

        viewModel.onSettingChanged(DarkModeSetting.DARK)

        assertEquals(DarkModeSetting.DARK, source.state.value)
        // The tracked value is the lower-case "dark" under SettingKey.DARK_MODE.
        assertEquals(listOf(SettingKey.DARK_MODE to "dark"), tracked)
        assertEquals(DarkModeSettingsState(DarkModeSetting.DARK), viewModel.state.value)
    }

    @Test
    fun stateIsSeededOnceAndBackGoesBack() {
        val source = DarkModeSettingSource()
        val viewModel = DarkModeSettingsViewModel(navigator, eventRouter, source)
        // DARK is published after construction and does not reach the state, which stays SYSTEM,
        // the value of a source with nothing published.
        source.publish(DarkModeSetting.DARK)
        assertEquals(DarkModeSetting.SYSTEM, viewModel.state.value.setting)

        viewModel.onBackClicked()
        // Back triggers exactly one Navigator call, goBack.
        assertEquals(listOf("goBack"), navigatorCalls)
    }
}
