/*
 * Checks that fetchOffer maps the API's offer to its heading, folder name and related offers, and
 * gives null once the server is stopped and the query fails.
 */
package app.lists

import app.folder5.OfferId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfferRepository2Test : testing.StandInServerTest() {
    @Test
    fun offerDetailsComeFromTheApiAndAFailedQueryGivesNone() = runBlocking {
        val repository = startApp().get<OfferRepository2>()

        val offer = repository.fetchOffer(OfferId("201", null))!!
        assertEquals("Volkorenbrood" to "Broodweek", offer.heading to offer.folderName)
        assertEquals(listOf("202"), offer.relatedOffers!!.map { it.id.value })

        // With the server stopped, the next query fails; fetchOffer is expected to return null
        // rather than throw.
        server.stop()
        assertNull(repository.fetchOffer(OfferId("201", null)))
    }
}
