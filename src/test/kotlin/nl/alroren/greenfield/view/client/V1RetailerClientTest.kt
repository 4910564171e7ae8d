/*
 * Calls V1RetailerClient against a local ContentServer's views API. A known retailer's view comes
 * back with each block deserialised to its own model type, while an unknown retailer raises
 * ApiClientException carrying status 404. The mapper ignores unknown properties, so extra server
 * fields do not break parsing.
 */
package nl.alroren.greenfield.view.client

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.kotlinModule
import nl.alroren.greenfield.server.ContentServer
import nl.alroren.greenfield.view.models.BlockFormattedText
import nl.alroren.greenfield.view.models.BlockOfferList
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class V1RetailerClientTest {
    private val server = ContentServer()
    private val mapper = ObjectMapper().registerModules(kotlinModule()).findAndRegisterModules()
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    @After
    fun stop() = server.close()

    @Test
    fun aRetailerViewReadsEachBlockAsItsKind() {
        val client = V1RetailerClient(mapper, "${server.baseUrl}/api/views", OkHttpClient())

        // data is nullable; !! fails the test if the response has none.
        val blocks = client.getRetailerView("nl-NL", "jumbo").data!!.content.blocks

        assertEquals(BlockFormattedText(content = "Aanbiedingen van deze week"), blocks[0])
        // The cast fails if the second block was read as any other kind.
        assertEquals("zuivel", (blocks[1] as BlockOfferList).query.aisleSlug)
    }

    @Test
    fun anUnknownRetailerIsAClientError() {
        val client = V1RetailerClient(mapper, "${server.baseUrl}/api/views", OkHttpClient())

        // runCatching captures the exception so its type and status can be checked; a null here
        // makes the cast below throw.
        val error = runCatching { client.getRetailerView("nl-NL", "nobody") }.exceptionOrNull()

        assertEquals(404, (error as ApiClientException).statusCode)
    }
}
