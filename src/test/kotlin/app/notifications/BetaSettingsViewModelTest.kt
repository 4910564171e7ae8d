/*
 * Builds a BetaSettingsViewModel from real storage, feature-flag, auth and API objects plus
 * hand-made fakes. The tests then check its first state and tracked events, how switching the
 * retailer-pages feature stores the flag and tags the device, and email validation. The fakes
 * write into the shared events list and tags map, which the assertions read. Because the view
 * model's start-up work lands on the main looper, construction waits until the first event is
 * recorded.
 */
package app.notifications

import analytics.AnalyticsEvent
import android.os.Looper
import app.analytics.events.EventRouter
import app.build.BuildInfo
import app.build.BuildType
import app.config2.SafeRunner
import app.core.LocalStorage
import app.coroutine3.NetworkMonitor
import app.device.ResourceStrings
import app.featureflags.FeatureFlagResolver
import app.featureflags.FeatureKey
import app.push.DeviceRegistry
import com.apollographql.apollo.ApolloClient
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.alroren.api.AlrorenApi
import nl.alroren.api.AuthManager
import nl.alroren.api.ShitsApiStandIn
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BetaSettingsViewModelTest : testing.StandInServerTest() {
    /**
     * A logger that drops whatever it is given.
     */
    private val logger = SafeRunner { _, _ -> }
    private val store = LocalStorage(RuntimeEnvironment.getApplication(), logger)
    /**
     * The resolver starts with an empty list and a release build "1.0", backed by the same store.
     * The same instance goes to the view model and is read by the tests, so a flag stored by
     * either side is seen by the other.
     */
    private val flags = FeatureFlagResolver(arrayListOf(), BuildInfo(BuildType.Release, "1.0"), store)
    /**
     * Both collections are filled only by the fakes built in viewModel(), and JUnit makes a fresh
     * test instance for each test.
     */
    private val events = mutableListOf<AnalyticsEvent>()
    private val tags = mutableMapOf<String, String>()

    private fun viewModel(): BetaSettingsViewModel {
        // An Unconfined scope runs the auth manager's coroutines straight away on the calling
        // thread.
        val authManager = AuthManager(ShitsApiStandIn(), store, CoroutineScope(Dispatchers.Unconfined), logger)
        val api = AlrorenApi(ApolloClient.Builder().serverUrl(server.url).build(), authManager, logger)
        // Every Navigator call does nothing and returns null.
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, _, _ -> null } as Navigator
        // trackEvent carries the event as its first argument and trackScreenEvent as its second;
        // both are recorded.
        val eventRouter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventRouter::class.java)) { _, m, args ->
            if (m.name == "trackEvent") events += args[0] as AnalyticsEvent
            if (m.name == "trackScreenEvent") events += args[1] as AnalyticsEvent
            // buildSourceParams gets an empty map, and every other method gets null.
            if (m.name == "buildSourceParams") emptyMap<Any, Any>() else null
        } as EventRouter
        val registry = object : DeviceRegistry {
            override fun setTrigger(key: String, value: String?) = Unit
            override suspend fun setTag(key: String, value: String) { tags[key] = value }
            override suspend fun deleteTag(key: String) { tags.remove(key) }
        }
        // Returns only after at least one event has been recorded; the first test shows this is
        // BETA_MENU_OPTIONS_OPEN.
        return BetaSettingsViewModel(
            flags, navigator, ResourceStrings(RuntimeEnvironment.getApplication()), authManager,
            NetworkMonitor(api, store), eventRouter, registry
        ).also { awaitMain { events.isNotEmpty() } }
    }

    /** Runs the main looper until [done], as the store answers on its own thread. */
    private fun awaitMain(done: () -> Boolean) {
        // The wait is capped at 5 seconds. On timeout the loop ends quietly and the assertions
        // that follow report the failure.
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            // idle() runs the tasks queued on the main looper, and the sleep gives the store's own
            // thread time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun switchingTheRetailerPagesOnStoresTheFlagAndTagsTheDevice() {
        // The flag is stored before the view model is made, so the view model reads it at
        // start-up.
        runBlocking { flags.store(FeatureKey.DIGITAL_NATIVE_FOLDER_BETA_OPTION_RELEASED, true) }
        val viewModel = viewModel()
        assertEquals(BetaSettingsState(true, false, ""), viewModel.state.value)
        assertEquals(listOf(AnalyticsEvent.BETA_MENU_OPTIONS_OPEN), events)

        viewModel.onFeatureEnableChanged(FeatureKey.DIGITAL_NATIVE_FOLDER_PAGE, true)
        // The switch finishes after the call returns, so the test waits for the device tag before
        // asserting.
        awaitMain { tags.isNotEmpty() }

        assertTrue(viewModel.state.value.digitalNativeFoldersEnabled)
        assertTrue(runBlocking { flags.isEnabled() })
        // Enabling the page sets the tag is_beta_dnr_active to the string "true".
        assertEquals(mapOf("is_beta_dnr_active" to "true"), tags)
        assertEquals(AnalyticsEvent.DNR_ACTIVATED, events.last())
    }

    @Test
    fun onlyAWellFormedEmailPassesValidation() {
        val viewModel = viewModel()
        // Before any email is entered, validation fails.
        assertFalse(viewModel.onInputValidate())
        viewModel.onEmailChanged("lezer@example.com")
        assertTrue(viewModel.onInputValidate())
    }
}
