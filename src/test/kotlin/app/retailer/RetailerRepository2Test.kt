/*
 * Queries RetailerRepository2 and RetailerLocationOverviewViewModel against the test server
 * through the Koin graph from startApp(). The checks cover retailer stores, folders, the retailer
 * list, folder visibility dates and the loaded state of the stores screen.
 */
package app.retailer

import android.os.Looper
import app.category.RetailerLocationOverviewViewModel
import app.folder5.RetailerId
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RetailerRepository2Test : testing.StandInServerTest() {
    private val koin = startApp()

    @Test
    fun retailerPagesComeFromTheApiAndAFailedQueryGivesNoRetailers() = runBlocking {
        val repository = koin.get<RetailerRepository2>()

        // !! fails the test if the repository returns null; the two stores come back in server
        // order with their latitudes.
        val stores = repository.fetchRetailerStores(RetailerId("1"), "")!!.stores
        assertEquals(listOf("Bakkerij Brood Centrum" to 52.3731, "Bakkerij Brood Zuid" to 52.0894), stores.map { it.name to it.latitude })
        assertEquals(listOf("103"), repository.fetchRetailer(RetailerId("2"), "")!!.folders.map { it.versionId?.value })
        assertEquals(3, repository.fetchRetailers().size)

        // With the server stopped the query fails, and fetchRetailers returns an empty list
        // instead of throwing.
        server.stop()
        assertEquals(emptyList<Any>(), repository.fetchRetailers())
    }

    @Test
    fun aRetailersFolderIsVisibleFromItsOwnVisibilityStart() = runBlocking {
        val repository = koin.get<RetailerRepository2>()
        // The folder of retailer 2 is visible two days before it is valid, by id and by permaname alike.
        val byId = repository.fetchRetailer(RetailerId("2"), "")!!.folders.single()
        val byPermaname = repository.fetchRetailerByPermaname("tuincentrum-groen", "")!!.folders.single()
        // validFrom minus visibleFrom is two days for both lookups.
        assertEquals(listOf(2.days, 2.days), listOf(byId.validFrom - byId.visibleFrom, byPermaname.validFrom - byPermaname.visibleFrom))
    }

    @Test
    fun theStoresScreenShowsTheRetailerOnceItsPageHasLoaded() {
        val viewModel = koin.get<RetailerLocationOverviewViewModel> { parametersOf(RetailerId("1")) }
        val until = System.currentTimeMillis() + 10_000
        // Idles the main looper until the state stops loading or ten seconds pass.
        while (viewModel.state.value.isLoading && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The logo is an absolute URL under the server's baseUrl.
        assertEquals("Bakkerij Brood" to "${server.baseUrl}/images/retailer-1.png", viewModel.state.value.run { retailerName to retailerLogo?.toString() })
    }
}
