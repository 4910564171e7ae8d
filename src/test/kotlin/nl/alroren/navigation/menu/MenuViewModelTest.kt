/*
 * Tests the menu's view model against a Navigator made as a JDK dynamic proxy that only records
 * each call's method name and arguments, so a test can read back, in order, what the model asked
 * for. The model gets a real LocalStorage, AuthManager and AlrorenApi, the API pointed at the URL
 * of the server that StandInServerTest provides. It also gets a release BuildInfo whose version
 * string the signed-out test reads back. JUnit makes a new instance of the class for each test, so
 * calls starts empty every time.
 */
package nl.alroren.navigation.menu

import app.build.BuildInfo
import app.build.BuildType
import app.config2.SafeRunner
import app.core.LocalStorage
import com.apollographql.apollo.ApolloClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import nl.alroren.api.AlrorenApi
import nl.alroren.api.AuthManager
import nl.alroren.api.ShitsApiStandIn
import nl.alroren.navigation.R
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MenuViewModelTest : testing.StandInServerTest() {
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * Every Navigator method returns null from this handler, so it works only while the methods
     * the model calls return Unit or a nullable type; a method with a primitive return would throw
     * while unboxing the null.
     */
    private val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, method, args ->
        calls += method.name to args.orEmpty().toList()
        null
    } as Navigator

    private val context = RuntimeEnvironment.getApplication()
    private val logger = SafeRunner { _, _ -> }
    private val store = LocalStorage(context, logger)
    private val authManager = AuthManager(ShitsApiStandIn(), store, CoroutineScope(Dispatchers.Unconfined), logger)
    private val api = AlrorenApi(ApolloClient.Builder().serverUrl(server.url).build(), authManager, logger)
    /**
     * The version given here, 7.3.9, is the exact string the first test expects in versionString,
     * so the two must change together.
     */
    private val viewModel = MenuViewModel(navigator, authManager, BuildInfo(BuildType.Release, "7.3.9"), api, store, context)

    @Test
    fun signedOutTheMenuOffersLoginAndNoLogout() {
        val state = viewModel.menuItems
        val titles = state.menuItems.flatten().map { it.titleResId }
        assertEquals(R.string.menu_item_login, titles.first())
        // The login row carries no destination, so tapping it never goes through navigateTo; the
        // second test shows it opens a browser instead.
        assertNull(state.menuItems.first().first().destination)
        assertTrue(R.string.menu_item_logout !in titles)
        assertEquals("7.3.9", state.versionString)
    }

    @Test
    fun everyClickClosesTheMenuThenOpensItsTarget() {
        val items = viewModel.menuItems.menuItems.flatten()
        viewModel.onOpen(items.first { it.titleResId == R.string.menu_item_my_location })
        viewModel.onOpen(items.first { it.titleResId == R.string.menu_item_login })

        // Each onOpen first closes the menu with goBack and then opens its target, so two clicks
        // give four calls and the targets sit at indices 1 and 3.
        assertEquals(listOf("goBack", "navigateTo", "goBack", "openInBrowser"), calls.map { it.first })
        assertEquals(Destination.LocationSettings(false), calls[1].second.single())
        // The browser address must ask for an OAuth authorization code; only that parameter is
        // checked, not the whole address.
        assertTrue((calls[3].second.single() as String).contains("response_type=code"))
    }

    @Test
    fun theBasketEntryDrawsTheAppsOwnBasketArt() {
        val icon = viewModel.menuItems.menuItems.flatten().first { it.titleResId == R.string.menu_item_basket_overview }.icon
        assertEquals("Basket", icon.name)
        // The icon is matched on its name and its 16 by 15 viewport together, so an icon with the
        // same name but other art would fail.
        assertEquals(16f, icon.viewportWidth)
        assertEquals(15f, icon.viewportHeight)
    }
}
