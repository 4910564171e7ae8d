/*
 * Checks how ContentItemProviderImpl turns a BlockOfferList into page items, using real
 * OffersClient and SearchOffersClient instances that make HTTP calls to a local ContentServer.
 * Each test calls load with today's ISO week number. A null startRef yields the block title as a
 * TextItem followed by the offers. A reference instead starts after that offer and leaves the
 * heading out.
 */
package nl.alroren.data.greenfield

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.kotlinModule
import kotlinx.coroutines.runBlocking
import nl.alroren.greenfield.content.client.OffersClient
import nl.alroren.greenfield.content.client.SearchOffersClient
import nl.alroren.greenfield.content.models.ApiLanguage
import nl.alroren.greenfield.server.ContentServer
import nl.alroren.greenfield.view.models.BlockOfferList
import nl.alroren.greenfield.view.models.BlockOfferListQuery
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A retailer page block loads its offers through the generated content clients, against the content stand-in. */
@RunWith(RobolectricTestRunner::class)
class ContentItemProviderImplTest {
    private val server = ContentServer()
    /**
     * Unknown JSON properties are ignored, so fields the server sends that the generated models
     * lack do not fail deserialisation; findAndRegisterModules adds any further Jackson modules
     * found on the classpath.
     */
    private val mapper = ObjectMapper().registerModules(kotlinModule()).findAndRegisterModules()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    private val contentBase = "${server.baseUrl}/api/content"
    /**
     * The third argument is resolved from the global Koin container, which must already be running
     * when this field initialises; tearDown stops it with stopKoin.
     */
    private val provider = ContentItemProviderImpl(
        ApiLanguage.NL_NL,
        "${server.baseUrl}/scaler",
        GlobalContext.get().get(),
        OffersClient(mapper, contentBase, OkHttpClient()),
        SearchOffersClient(mapper, contentBase, OkHttpClient()),
    )
    private val zuivel = BlockOfferList("Zuivel", BlockOfferListQuery(retailerSlug = "jumbo", aisleSlug = "zuivel"))

    @After
    fun tearDown() {
        stopKoin()
        server.close()
    }

    @Test
    fun theFirstPageOfABlockIsItsHeadingThenItsOffers() = runBlocking {
        // A null startRef asks for the first page; the week passed is the current ISO week of the
        // week-based year.
        val items = provider.load(zuivel, startRef = null, count = 8, weekNumber = java.time.LocalDate.now().get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR))

        assertEquals(TextItem("Zuivel"), items[0])
        assertEquals(listOf("Weidegoud zuivel", "Halfvolle melk"), items.drop(1).map { (it as Offer).title })
    }

    @Test
    fun aLaterPageContinuesAfterItsStartWithoutHeading() = runBlocking {
        // Starting at the first offer's reference returns only the offer after it, with no
        // TextItem heading; the cast to Offer would throw if a heading came first.
        val items = provider.load(zuivel, startRef = "jumbo-zuivel-1", count = 8, weekNumber = java.time.LocalDate.now().get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR))

        assertEquals(listOf("Halfvolle melk"), items.map { (it as Offer).title })
    }
}
