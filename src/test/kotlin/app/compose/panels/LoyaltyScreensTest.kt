/*
 * Drives the loyalty card screens under Robolectric, with the base test class starting the app and
 * Koin supplying a Navigator proxy that records navigation calls instead of carrying them out.
 * Each test renders a route with showContent and pumps the main looper until the awaited data
 * shows. It then checks either the visible texts or the recorded calls. One calls list collects
 * every navigation made during a test, so assertions compare the whole ordered sequence.
 */
package app.compose.panels

import android.Manifest
import android.os.Looper
import nl.alroren.navigation.scaffold.AppUi
import androidx.activity.ComponentActivity
import app.folder5.RetailerId
import app.loyalty.cards.AddCardManuallyViewModel
import app.loyalty.cards.ScanBarcodeViewModel
import app.loyalty.cards.PrideRelViewModel
import app.loyalty.cards.RetailerListViewModel
import java.lang.reflect.Proxy
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.clickText
import testing.showContent
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltyScreensTest : testing.StandInServerTest() {
    private val calls = mutableListOf<Any>()
    /**
     * Every Navigator method ends here and returns null. A call with exactly one non-null argument
     * records that argument, such as a Destination. A call with no arguments or a null one records
     * the method name, such as goBack. A call with two or more arguments makes single() throw.
     */
    private val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, m, args ->
        calls += args?.single() ?: m.name; null
    } as Navigator
    /**
     * startApp comes from the base class; the extra module registers the recording proxy as the
     * Navigator singleton.
     */
    private val koin = startApp(module { single { navigator } })

    private fun ComponentActivity.waitFor(text: String) {
        // Pumps the main looper every 20 ms until the text shows or 10 seconds pass. On timeout it
        // returns silently, so the caller's assertions are what fail.
        val end = System.currentTimeMillis() + 10_000
        while (text !in texts() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The retailer list of the loyalty card screens, once its last retailer shows. */
    private fun showRetailerList(): ComponentActivity {
        val retailers = koin.get<RetailerListViewModel>()
        val cards = koin.get<PrideRelViewModel>()
        // Waiting for this retailer makes the tests inspect the list only once it has loaded that
        // far.
        return showContent { RetailerSelectionRoute(retailers, cards) }.also { it.waitFor("Tuincentrum Groen") }
    }

    @Test
    fun choosingARetailerOpensTheScannerInPlaceOfTheList() {
        val activity = showRetailerList()
        // Besides the retailer names, the single letters B and T appear as texts of their own.
        assertTrue(activity.texts().containsAll(listOf("B", "Bakkerij Brood", "Bouwmarkt Hamer", "T")))

        activity.clickText("Tuincentrum Groen")
        // One tap records two calls in this order: first goBack, then the camera scanner for the
        // retailer with id 2.
        assertEquals(listOf("goBack", Destination.BarcodeScannerCamera(RetailerId("2"))), calls)
    }

    @Test
    fun tappingARetailersStarMarksIt() {
        val activity = showRetailerList()
        // Clicks the text equal to this escape and expects exactly one text equal to the second
        // escape afterwards.
        activity.clickText("\u2606")
        assertEquals(1, activity.texts().count { it == "\u2605" })
    }

    @Test
    fun theManualSheetKnowsOnlyTheStoresOfTheListAndScansForThem() {
        val viewModel = koin.get<AddCardManuallyViewModel>()
        val end = System.currentTimeMillis() + 10_000
        // The loop polls with the lower-case name and ends early only once that spelling is
        // accepted, within 10 seconds.
        while (!viewModel.doesRetailerExist("bouwmarkt hamer") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // A store that is not in the loaded list is refused.
        assertEquals(false, viewModel.doesRetailerExist("Slagerij Vlees"))
        // The different case and the trailing space still resolve to the retailer with id 3.
        viewModel.onSaveClicked("Bouwmarkt Hamer ")
        // The sheet and the store list close: the scanner's saved card leads back to the overview.
        assertEquals(listOf("goBack", "goBack", Destination.BarcodeScannerCamera(RetailerId("3"))), calls)
    }

    /** Without the camera permission the scanner asks for it and shows nothing (the camera itself is not started here). */
    @Test
    fun theScannerAsksForTheCameraFirst() {
        val viewModel = koin.get<ScanBarcodeViewModel>()
        // A proxy that answers null to every AppUi call.
        val appUi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppUi::class.java)) { _, _, _ -> null } as AppUi
        val activity = showContent { ScanBarcodeRoute(RetailerId("1"), appUi, viewModel) }
        // Before the permission is granted, the route renders no text at all.
        assertEquals(emptyList<String>(), activity.texts())
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
    }
}
