package app.home

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.analytics.events.EventRouter
import app.checkout.GiveawayRepository
import app.checkout.GiveawayViewModel
import app.config2.AsyncStore
import app.featureflags.RemoteConfigSource
import app.push.DeviceRegistry
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.datetime.Clock
import nl.alroren.androidapp.navigation.DestinationContent
import nl.alroren.api.AlrorenApiTest
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.routes.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.allWindowsSemanticsNodes
import testing.allWindowsTexts
import testing.initFirebaseForTests
import testing.showContent

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class WinActieScreenTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    @Test
    fun theGiveawaySheetShowsTheRunningCampaignsSignUpFormAndClosesBack() {
        initFirebaseForTests()
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val defaults = remoteConfig.setDefaultsAsync(mapOf(
            "giveaway_enabled" to "true",
            "giveaway_onesignal_tag" to "winactie_test",
            "giveaway_startdate" to "2020-01-01T00:00:00Z",
            "giveaway_enddate" to "2099-01-01T00:00:00Z",
            "giveaway_retailer_header" to "Voorbeeldwinkel",
            "giveaway_signin_html" to "Win een <b>mand</b> vol boodschappen",
            "giveaway_signin_conditions_html" to "Ik ga akkoord",
            "giveaway_confirmation_html" to "Bedankt",
            "giveaway_confirmation_conditions_html" to "Voorwaarden",
        ))
        while (!defaults.isComplete) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        var wentBack = 0
        val events = mutableListOf<Pair<AnalyticsEvent, Map<AnalyticsParam, Any?>>>()
        startKoin {
            modules(module {
                single { RemoteConfigSource(remoteConfig) }
                single<AsyncStore> { AlrorenApiTest.MemoryStore() }
                single<DeviceRegistry> { object : DeviceRegistry {
                    override fun setTrigger(key: String, value: String?) = Unit
                    override suspend fun setTag(key: String, value: String) = Unit
                } }
                single { GiveawayRepository(get(), get(), get(), Clock.System, scope) }
                single<Navigator> { object : Navigator by NavigatorDummy {
                    override fun goBack() { wentBack++ }
                } }
                single<EventRouter> { object : EventRouter {
                    override fun onScreenChanged(screenRoute: String, childViewFocused: Boolean) = Unit
                    override fun openedFromAd(utmSource: String, utmMedium: String, utmCampaign: String) = Unit
                    override fun trackSettingChanged(setting: app.analytics.events.SettingKey, value: String) = Unit
                    override fun setLocation(postalCode: String, locationSource: String) = Unit
                    override fun onStateChanged(source: androidx.lifecycle.LifecycleOwner, event: androidx.lifecycle.Lifecycle.Event) = Unit
                    override fun trackEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) { events += event to params }
                } }
                viewModel { GiveawayViewModel(get(), get(), get()) }
            })
        }

        showContent { DestinationContent.GiveAwayScreenContent() }
        val deadline = System.currentTimeMillis() + 10_000
        while ("Win een mand vol boodschappen" !in allWindowsTexts() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assert("Win een mand vol boodschappen" in allWindowsTexts()) { allWindowsTexts() }
        assert("E-mailadres" in allWindowsTexts() && "Doe mee" in allWindowsTexts()) { allWindowsTexts() }

        allWindowsSemanticsNodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Sluiten") == true }
            .config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, wentBack)
    }
}
