package app.favorites

import android.net.Uri
import app.compose.panels.PrideRelRoute
import app.folder5.RetailerId
import app.folder5.SyncState
import app.location.LoyaltyCardRepository
import app.loyalty.cards.ScanBarcodeViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.AlrorenApi
import nl.alroren.api.ApiResult
import nl.alroren.api.AuthManager
import nl.alroren.api.GetPrideRelQuery
import nl.alroren.api.di.networkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.events.EventsStandIn
import testing.showContent
import testing.texts

/** The loyalty cards kept in step with the account, through the app's Koin: both ways when logged in, nothing sent when not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltyCardSyncTest : testing.StandInServerTest() {
    private val events = EventsStandIn()
    /**
     * startAppKoin's Koin is stopped in close through stopKoin, alongside the explicit close of
     * the database it holds.
     */
    private val app: Koin = testing.startAppKoin(server.url, oauth.baseUrl, events.url, scope).koin
    private val otherDevice = koinApplication {
        properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
        modules(networkModule, testing.standInApiModule(scope, mutableListOf()))
    }.koin
    private val cards: LoyaltyCardRepository = app.get()

    override fun close() {
        app.get<AlrorenDatabase>().close()
        stopKoin()
        otherDevice.close()
        events.stop()
    }

    private fun logIn(auth: AuthManager) = runBlocking {
        val callback = Uri.parse(oauth.signIn(auth.getLoginUri(), "user-1"))
        auth.authCodeGrantCallback(callback.getQueryParameter("code")!!, callback.getQueryParameter("state")!!)
        withTimeout(10_000) { auth.isLoggedIn.first { it } }
    }

    /** The card numbers the account holds, as another device logged in to it reads them. */
    private fun accountCards(): List<String> = runBlocking {
        // Logs in only on the first call, so repeated calls reuse the same session.
        if (!otherDevice.get<AuthManager>().isLoggedIn.value) logIn(otherDevice.get())
        (otherDevice.get<AlrorenApi>().query(GetPrideRelQuery()) as ApiResult.Success).data.profile.prideRel.map { it.barcode }
    }

    /**
     * Polls for up to 20 s, settling the test environment between checks. It does not fail on
     * timeout; the assertion that follows it does.
     */
    private fun waitUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < end) {
            testing.settle()
            Thread.sleep(20)
        }
    }

    private fun rows() = runBlocking { cards.observeCards().first() }

    @Test
    fun loggedInTheAccountsCardAppearsAndAScannedCardReachesTheAccount() {
        logIn(app.get())
        val overview = showContent { PrideRelRoute() }
        waitUntil { "Bakkerij Brood" in overview.texts() }
        assertTrue(overview.texts().containsAll(listOf("Alles", "Bakkerij Brood")))
        // After login, the account's existing card shows up locally as IN_SYNC.
        assertEquals(listOf("8712345678906" to SyncState.IN_SYNC), rows().map { it.cardNumber to it.status })

        // 32 is the scanner's EAN-13.
        app.get<ScanBarcodeViewModel>().onBarcodeScanned(RetailerId("2"), "5901234123457", "32")
        // Waits until the scanned card has been pushed and marked IN_SYNC.
        waitUntil { rows().any { it.cardNumber == "5901234123457" && it.status == SyncState.IN_SYNC } }
        // The account lists its existing card first and the scanned one after it.
        assertEquals(listOf("8712345678906", "5901234123457"), accountCards())
        // After the push, the row carries the id the API gave it.
        assertTrue(rows().single { it.cardNumber == "5901234123457" }.apiId != null)
        // The overview tells when the cards were last synced.
        waitUntil { overview.texts().any { it.startsWith("Klantenkaarten gesynchroniseerd op vandaag om ") } }
        assertTrue(overview.texts().toString(), overview.texts().any { it.startsWith("Klantenkaarten gesynchroniseerd op vandaag om ") })
    }

    @Test
    fun loggedOutAScannedCardStaysOnTheDevice() {
        // The sync repository is resolved so that it exists while the card is scanned. The
        // assertions below then show that it sends nothing while logged out.
        app.get<LoyaltyCardSyncRepository>()
        app.get<ScanBarcodeViewModel>().onBarcodeScanned(RetailerId("2"), "5901234123457", "32")
        waitUntil { rows().isNotEmpty() }
        // Gives any sync a second to run before the state is checked.
        Thread.sleep(1_000)
        testing.settle()

        // While logged out, the card stays ADDED with no API id, and the account keeps only its
        // own card.
        assertEquals(listOf(Triple("5901234123457", SyncState.ADDED, null)), rows().map { Triple(it.cardNumber, it.status, it.apiId) })
        assertEquals(listOf("8712345678906"), accountCards())
    }
}
