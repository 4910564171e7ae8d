/*
 * Tests DeepLinkViewModel under Robolectric: when the splash, the content and the forced-update
 * prompt show; how a dark mode choice is stored and ranked against the system setting; and how a
 * deep link waits for the navigation graph. The initializer fake finishes every step at once
 * except awaitDone, which waits on done, so each test decides when startup ends. Work runs on the
 * main looper, so tests turn it with idle and poll with short sleeps where a result depends on the
 * store. The store comes from the running global Koin context, and tearDown cancels the view
 * model's scope before stopping Koin.
 */
package app.launch

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.build.BuildInfo
import app.build.BuildType
import app.config2.AsyncStore
import app.core.OneSignalManager
import app.device.DeviceInfoProvider2
import app.notifications.DarkModeSetting
import app.notifications.DarkModeSettingSource
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import nl.alroren.androidapp.navigation.DeepLink
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.routes.BottomNavScreen
import nl.alroren.navigation.routes.bottomNavItems
import nl.alroren.navigation.scaffold.AppUiController
import nl.alroren.navigation.splash.AppInitializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import push.OneSignalWrapper
import testing.NoEvents

@RunWith(RobolectricTestRunner::class)
class DeepLinkViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Completing this ends startup as seen by the view model.
     */
    private val done = CompletableDeferred<Unit>()
    private val initializer = object : AppInitializer {
        override val sessionResetFlow: Flow<*> = emptyFlow<Unit>()
        override suspend fun migrateData() = Unit
        override suspend fun awaitCookieWall() = Unit
        override suspend fun startAppsFlyer() = Unit
        override suspend fun initOneSignal() = Unit
        override suspend fun awaitDone() = done.await()
        override suspend fun start() = Unit
    }
    private val darkMode = DarkModeSettingSource()
    /**
     * GlobalContext.get requires Koin to be started before this instance is built.
     */
    private val store: AsyncStore = GlobalContext.get().get()
    private val viewModel = DeepLinkViewModel(true, initializer, DeviceInfoProvider2(app), darkMode, store,
        OneSignalManager(BuildInfo(BuildType.Release, "7.3.9")), NavigatorDummy)

    @After
    fun tearDown() {
        // The view model's scope is cancelled and the looper turned so its coroutines have stopped
        // before Koin is stopped.
        viewModel.viewModelScope.cancel()
        idle()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The store runs the view model's edit on the main thread, so the looper turns while waiting. */
    private fun awaitStored(expected: Boolean?): Boolean? {
        val end = System.currentTimeMillis() + 5_000
        var stored = runBlocking { store.fetchValue("top-level:dark-mode-setting") }
        while (stored != expected && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(10)
            stored = runBlocking { store.fetchValue("top-level:dark-mode-setting") }
        }
        return stored
    }

    @Test
    fun theSplashShowsUntilDoneThenTheForcedUpdatePrompt() {
        idle()
        // The state before startup is done.
        assertEquals(LaunchState(false, true, false, false, true), viewModel.state.value)

        done.complete(Unit)
        // The update flag is raised while the splash is still showing.
        viewModel.forceUpdate.value = true
        idle()
        // Content is ready beneath the splash, and the prompt waits for the splash to finish.
        assertTrue(viewModel.state.value.contentVisible)
        assertFalse(viewModel.state.value.updatePromptVisible)

        // Finishing the splash hides it and lets the waiting prompt appear.
        viewModel.onSplashFinished()
        idle()
        assertFalse(viewModel.state.value.splashVisible)
        assertTrue(viewModel.state.value.updatePromptVisible)
    }

    @Test
    fun aDarkChoiceIsStoredAndOutranksTheSystem() {
        // The stored choice is published first; the view model then listens for new ones (a second subscriber).
        val end = System.currentTimeMillis() + 5_000
        // Publishing before the second subscriber exists could give a value the view model never
        // sees, so the test waits up to five seconds for it.
        while (darkMode.state.subscriptionCount.value < 2 && System.currentTimeMillis() < end) { idle(); Thread.sleep(10) }
        darkMode.publish(DarkModeSetting.DARK)
        idle()
        // A true theme means dark.
        assertTrue(viewModel.state.value.theme)
        assertEquals(true, awaitStored(true))

        // SYSTEM follows the activity's night mode.
        darkMode.publish(DarkModeSetting.SYSTEM)
        idle()
        assertFalse(viewModel.state.value.theme)
        // Choosing SYSTEM leaves no stored value, so the read gives null.
        assertEquals(null, awaitStored(null))
        // With SYSTEM chosen, a dark night mode on the activity makes the theme dark.
        viewModel.systemDarkMode.value = true
        idle()
        assertTrue(viewModel.state.value.theme)
    }

    @Test
    fun aFavoritesLinkWaitsForTheGraphThenSelectsItsTab() {
        val owner = object : LifecycleOwner {
            // Resumed from the start, so observation tied to this lifecycle is active.
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        val controller = AppUiController(CoroutineScope(Dispatchers.Unconfined), NoEvents,
            object : OneSignalWrapper { override fun setTrigger(key: String, value: String?) = Unit; override suspend fun setTag(key: String, value: String) = Unit })
        controller.navController = NavHostController(app).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            // Starts at Home and has one destination per bottom navigation route, so the Favorites
            // route can be navigated to.
            graph = createGraph(startDestination = "Home") { bottomNavItems.forEach { composable(it.route) {} } }
        }
        // Runs on the main dispatcher, so observation only makes progress when idle turns the
        // looper.
        val observing = CoroutineScope(Dispatchers.Main).launch { viewModel.observe(controller, owner) }

        viewModel.handleLink(DeepLink.Favorites)
        idle()
        // Before the splash finishes and the controller is ready, the link is held and the
        // selection stays at Home.
        assertEquals(BottomNavScreen.Home, controller.navBarSelection.value)

        viewModel.onSplashFinished()
        // Both steps are needed before the held link is followed.
        viewModel.onUiControllerReady(controller)
        idle()
        assertEquals(BottomNavScreen.Favorites, controller.navBarSelection.value)
        assertEquals(BottomNavScreen.Favorites.route, controller.navController?.currentDestination?.route)
        // A followed link gives way to Home, so it is not followed again.
        assertEquals(DeepLink.Home, viewModel.deepLink.value)
        // Stops observation so it does not outlive the test.
        observing.cancel()
    }
}
