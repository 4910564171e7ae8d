/*
 * Tests the splash view model through the onboarding it shows before the splash, and its fetching
 * of the splash banner from a local banner host. Koin is started with that host's banner address
 * when the class is built and stopped in close, together with the host. The model gets real
 * storage and auth, an analytics tracker whose only listener records screen names, and app
 * initialisation and notification helpers that return at once. Tests set flags in LocalStorage
 * before building the model, then poll its state until the expected state appears or five seconds
 * pass.
 */
package nl.alroren.navigation.splash

import analytics.AnalyticsListener
import analytics.AnalyticsTracker
import analytics.ScreenHost
import app.analytics.events.ItemInfo
import app.config2.SafeRunner
import app.core.LocalStorage
import app.device.DeviceInfo
import app.device.DeviceStateProvider
import app.device.DeviceType
import app.di2.ContextualInitializer
import app.featureflags.RemoteConfigSource
import app.logging2.CacheManager2
import com.apollographql.apollo.ApolloClient
import config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import nl.alroren.api.AlrorenApi
import nl.alroren.api.AuthManager
import nl.alroren.api.ShitsApiStandIn
import nl.alroren.api.UrlLoader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import standin.banner.BannerStandIn
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SplashViewModelTest : testing.StandInServerTest() {
    /** The splash banner's host, which every splash asks for its banner. */
    private val host = BannerStandIn().also { host -> startKoin { properties(mapOf("bannerInfoUrl" to host.bannerInfoUrl)) } }
    /**
     * Shared by storage, auth and the model, so values written to the store before newViewModel
     * are what the model reads.
     */
    private val context = RuntimeEnvironment.getApplication()
    private val logger = SafeRunner { _, _ -> }
    private val store = LocalStorage(context, logger)
    private val authManager = AuthManager(ShitsApiStandIn(), store, CoroutineScope(Dispatchers.Unconfined), logger)
    /**
     * A new Koin instance, separate from the one started for the host, gives this initializer its
     * own scope; the first test checks its initialized flag.
     */
    private val advertising = ContextualInitializer(logger, Koin().createScope("splash", named("splash")), context)
    private val screens = mutableListOf<String>()
    /**
     * The tracker's single listener appends each screen name, giving the list the first test
     * compares.
     */
    private val tracker = AnalyticsTracker(
        Clock.System,
        advertising,
        object : DeviceStateProvider {
            override fun getDeviceInfo() = DeviceInfo(DeviceType.PHONE, "35")
        },
        store,
        listOf(object : AnalyticsListener {
            override fun onScreenChanged(screenName: String, childViewFocused: Boolean) { screens += screenName }
        }),
        object : ScreenHost { override fun trackItemView(itemInfo: ItemInfo) {} },
        remoteConfig,
    )
    /**
     * Every step returns at once and the session reset flow is empty, so the splash flow never
     * waits on app start work.
     */
    private val initializer = object : AppInitializer {
        override val sessionResetFlow = emptyFlow<Unit>()
        override suspend fun migrateData() {}
        override suspend fun awaitCookieWall() {}
        override suspend fun startAppsFlyer() {}
        override suspend fun initOneSignal() {}
        override suspend fun awaitDone() {}
        override suspend fun start() {}
    }
    /**
     * Notifications count as enabled, and opening their settings does nothing.
     */
    private val notifications = object : CacheManager2 {
        override fun notificationsEnabled() = true
        override fun openNotificationSettings() {}
    }

    /**
     * Tests call no start method; the states they wait for come from the model's own work after it
     * is built.
     */
    private fun newViewModel() = SplashViewModel(
        store, advertising, authManager, logger,
        AlrorenApi(ApolloClient.Builder().serverUrl(server.url).build(), authManager, logger),
        UrlLoader(), Clock.System, initializer, tracker, notifications, AppConfig(),
    )

    /**
     * Polls at most five seconds, idling the main looper and sleeping 10 ms between checks; it
     * returns the last state even if the condition never held, so the caller's assertion shows the
     * state reached instead of hanging.
     */
    private fun SplashViewModel.awaitState(expected: (SplashState) -> Boolean): SplashState {
        val end = System.currentTimeMillis() + 5_000
        while (!expected(state.value) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return state.value
    }

    @Test
    fun onboardingStepsFollowInOrderUntilTheSplashShows() {
        // With the migration marked done and no onboarding flags set, the first state reached is
        // the tracking consent step.
        runBlocking { store.edit { putBoolean(SplashViewModel.KEY_MIGRATION_DONE, true) } }
        val viewModel = newViewModel()

        assertEquals(SplashState.OnboardingTrackingConsent, viewModel.awaitState { it == SplashState.OnboardingTrackingConsent })
        // Each answer moves to the next step: consent, then notifications, then the account
        // prompt.
        viewModel.onTrackingConsent(true)
        assertEquals(SplashState.OnboardingNotification, viewModel.awaitState { it == SplashState.OnboardingNotification })
        viewModel.onNotificationPermission(true)
        assertTrue(viewModel.awaitState { it is SplashState.OnboardingAccount } is SplashState.OnboardingAccount)
        viewModel.onAccountPrompt(isLoginDesired = false)

        assertTrue(viewModel.awaitState { it is SplashState.Splash } is SplashState.Splash)
        // The consent given above is what leaves advertising initialised.
        assertTrue(advertising.initialized)
        // One screen name per step, in the order they were shown, ending with Splash.
        assertEquals(listOf("OnboardingTargeting", "OnboardingNotifications", "OnboardingAccount", "Splash"), screens)
    }

    @Test
    fun aCompletedOnboardingGoesStraightToTheSplashWithTheHostsBanner() {
        runBlocking {
            store.edit {
                // All four flags together skip every onboarding step.
                listOf(SplashViewModel.KEY_MIGRATION_DONE, SplashViewModel.KEY_SEEN_TRACKING_CONSENT,
                    SplashViewModel.KEY_SEEN_NOTIFICATION_PERMISSION, SplashViewModel.KEY_SEEN_ACCOUNT_PROMPT).forEach { putBoolean(it, true) }
            }
        }

        // Waits for banner data too, since the Splash state may appear before the banner arrives.
        val splash = newViewModel().awaitState { it is SplashState.Splash && it.bannerData != null } as SplashState.Splash
        // The image address is built on the host's own URL, and the other fields must be exactly
        // what the host serves.
        assertEquals(BannerData("${host.url}/splash-banner.png", "https://example.nl/f/folders/101?page=1", 7, "square"), splash.bannerData)
    }

    /**
     * Stopping Koin lets the next test's startKoin run, as Koin refuses a second start while one
     * is running.
     */
    override fun close() {
        stopKoin()
        host.stop()
    }

    companion object {
        /**
         * Kept in the companion and made on first use, so all tests of the class share one
         * instance.
         */
        private val remoteConfig by lazy {
            // Left unconstructed, as in AnalyticsTrackerTest: the constructor starts Firebase work.
            val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
            unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, RemoteConfigSource::class.java) as RemoteConfigSource
        }
    }
}
