package nl.alroren.androidapp.navigation

import app.analytics.events.EventRouter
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
import org.robolectric.annotation.Config
import testing.clickText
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
}
