/*
 * Tests OfferRepository, AisleRepository and RetailerRepository exactly as Koin builds them,
 * against a local ContentServer. Setup writes the server URLs into AsyncStore and blocks until
 * GreenFieldApiConfig emits that apiBase, so every repository request goes to the server. The
 * tests cover detailed offers with scaled image URLs, paging by reference, aisle counts ordered by
 * the retailer page, the Loading-then-Error sequence for an unknown offer, next week's aisles, and
 * retailer details.
 */
package nl.alroren.data.greenfield.repositories

import app.config2.AsyncStore
import app.folder5.AisleData
import app.folder5.Slug
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.alroren.api.greenfield.GreenFieldApiConfig
import nl.alroren.greenfield.server.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The greenfield repositories as the app's Koin wiring builds them, against the content stand-in. */
@RunWith(RobolectricTestRunner::class)
class GreenfieldRepositoriesTest {
    private val server = ContentServer()
    private val koin get() = GlobalContext.get()

    @Before
    fun pointSettingsAtServer() = runBlocking {
        koin.get<AsyncStore>().edit {
            putString("base_url", server.baseUrl)
            putString("view_base_url", "${server.baseUrl}/api/views")
        }
        withTimeout(5_000) { koin.get<GreenFieldApiConfig>().baseUrls.first { it.apiBase == server.baseUrl } }
        // runBlocking returns its last expression, so Unit makes this @Before method return Unit
        // instead of the awaited config value, keeping it a void method for JUnit.
        Unit
    }

    @After
    fun tearDown() {
        stopKoin()
        server.close()
    }

    @Test
    fun offersOfAnAisleComeWithDetailsAndScaledImages() = runBlocking {
        val offers = koin.get<OfferRepository>().getDetailedOffersFlowSequential(
            nl.alroren.api.greenfield.content.OffersSearchRequest(retailerSlug = "jumbo", aisleSlug = "zuivel", weekNumber = java.time.LocalDate.now().get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR))
        ).first()

        assertEquals(listOf("jumbo-zuivel-1", "jumbo-zuivel-2"), offers.map { it.reference })
        // Image URLs are rebuilt under the server's scaler path with a 392x320 size segment before
        // the image path.
        assertEquals("${server.baseUrl}/scaler/392x320/offers/zuivel.jpg", offers[0].resources[0].bigger)
        assertEquals(2, offers[0].products.size)
    }

    @Test
    fun pagingFollowsTheLastReferenceUntilAPageIsEmpty() = runBlocking {
        // With pageSize 1, each page holds one offer; the next page is requested after the last
        // reference, and the flow ends when a page comes back empty, so two offers give two pages.
        val pages = koin.get<OfferRepository>().getAllOffersByAislePaged("jumbo", "zuivel", java.time.LocalDate.now().get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR), pageSize = 1).toList()

        assertEquals(listOf(listOf("jumbo-zuivel-1"), listOf("jumbo-zuivel-2")), pages.map { page -> page.map { it.reference } })
    }

    @Test
    fun aisleCountsFollowTheRetailerPageOrder() = runBlocking {
        val aisles = koin.get<OfferRepository>().getOfferCountByAisleV2FlowOrdered("jumbo", null).first()

        // Brood would sort first by name, and zuivel has the higher count, so the expected order
        // zuivel then brood is the retailer page's order; the counts are 3 and 1.
        assertEquals(listOf(AisleData(Slug("zuivel"), "Zuivel", emptyList(), 3), AisleData(Slug("brood"), "Brood", emptyList(), 1)), aisles)
    }

    @Test
    fun anUnknownOfferIsAnErrorAfterLoading() = runBlocking {
        // toList collects until the flow completes, so the flow must finish after emitting its
        // error; emitLoadingState true puts Loading first.
        val states = koin.get<OfferRepository>().getOfferDetailsFlow("nobody", emitLoadingState = true).toList()

        assertEquals(FlowResult.Loading, states[0])
        assertTrue(states.drop(1).single() is FlowResult.Error)
    }

    @Test
    fun aislesOfAWeekAreNamedByTheRetailerPage() = runBlocking {
        // Uses next week's ISO week number, so the aisles and their single offer count come from
        // that week's data, named after the retailer page's block titles.
        val aisles = koin.get<AisleRepository>().getAislesDetailsForRetailer("jumbo", java.time.LocalDate.now().plusWeeks(1).get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR)).first()

        assertEquals(listOf(AisleData(Slug("zuivel"), "Zuivel", emptyList(), 1)), aisles)
    }

    @Test
    fun retailersComeWithTheirDetails() = runBlocking {
        val retailers = koin.get<RetailerRepository>().getRetailers(size = 1).first()

        assertEquals(listOf(RetailerData("jumbo", "Jumbo", "jumbo", "Supermarkten")), retailers)
    }
}
