/*
 * Checks PrideRelViewModel.saveCard against the app's Koin graph, with Navigator and EventRouter
 * supplied as reflection proxies. For a retailer the server knows, the card must be stored in Room
 * with that retailer's name and colour, the screen must close with goBack and one
 * ADD_LOYALTY_PROGRAM event must be tracked. For an unknown retailer nothing is stored, nothing
 * navigates and no exception escapes. The save finishes asynchronously, so each test pumps the
 * main looper for a bounded time before checking.
 */
package app.loyalty.cards

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import android.os.Looper
import app.analytics.events.EventRouter
import app.folder5.RetailerId
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PrideRelViewModelTest : testing.StandInServerTest() {
    @Test
    fun aScannedCardIsStoredWithItsRetailerAndTheScreenCloses() {
        val calls = mutableListOf<String>()
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, m, _ -> calls += m.name; null } as Navigator
        val events = mutableListOf<Pair<AnalyticsEvent, Map<*, *>>>()
        // trackEvent calls are recorded. logLoyaltyCardAdded runs the interface's own default body
        // through invokeDefault instead of returning null. Every other method returns null.
        val eventRouter = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EventRouter::class.java)) { proxy, m, args ->
            when (m.name) {
                "trackEvent" -> events += args[0] as AnalyticsEvent to args[1] as Map<*, *>
                "logLoyaltyCardAdded" -> return@newProxyInstance java.lang.reflect.InvocationHandler.invokeDefault(proxy, m, *args)
            }
            null
        } as EventRouter
        // The module's singles supply the recording Navigator and EventRouter to this test's Koin
        // graph.
        val koin = startApp(module { single { navigator }; single { eventRouter } })
        val viewModel = koin.get<PrideRelViewModel>()

        // 32 is the scanner's EAN-13.
        viewModel.saveCard(RetailerId("1"), "8712345678906", 32)
        // Waits up to ten seconds, idling the main looper every 20 ms, until the first navigator
        // call shows the save has ended.
        val end = System.currentTimeMillis() + 10_000
        while (calls.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val card = runBlocking { koin.get<AlrorenDatabase>().getLoyaltyCardDao().observeCards().first() }.single()
        // Name, id and colour are expected from retailer 1 on the server; the scanner code is
        // stored by its format name.
        assertEquals(listOf("Bakkerij Brood", "1", "8712345678906", "EAN_13", "#C0392B"),
            listOf(card.retailerName, card.retailerId, card.cardNumber, card.barcodeFormat, card.retailerColor))
        assertEquals(listOf("goBack"), calls)
        val (event, params) = events.single()
        assertEquals(AnalyticsEvent.ADD_LOYALTY_PROGRAM, event)
        // The retailer name parameter is expected in lowercase with a dash in place of the space.
        assertEquals("bakkerij-brood", params[AnalyticsParam.RETAILER_NAME])
    }

    @Test
    fun aCardForAnUnknownRetailerIsNotStoredAndTheScreenStaysOpen() {
        val calls = mutableListOf<String>()
        val navigator = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Navigator::class.java)) { _, m, _ -> calls += m.name; null } as Navigator
        val koin = startApp(module { single { navigator } })
        val crashes = mutableListOf<Throwable>()
        // Records uncaught exceptions on this thread so a failing save shows up in crashes. The
        // earlier handler is put back in finally.
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            koin.get<PrideRelViewModel>().saveCard(RetailerId("9"), "8712345678906", 32)
            // No navigation marks an end here, so the looper is pumped for the full three seconds.
            val end = System.currentTimeMillis() + 3_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }

        assertEquals(emptyList<Throwable>(), crashes)
        assertEquals(emptyList<String>(), calls)
        // No card row is expected for the unknown retailer.
        assertEquals(0, runBlocking { koin.get<AlrorenDatabase>().getLoyaltyCardDao().observeCards().first() }.size)
    }
}
