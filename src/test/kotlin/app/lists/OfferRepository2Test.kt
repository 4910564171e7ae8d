package app.lists

import app.folder5.OfferId
import kotlinx.coroutines.runBlocking
import nl.alroren.api.di.networkModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfferRepository2Test : testing.StandInServerTest() {
    private val koin = koinApplication {
        properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
        modules(networkModule, testing.standInApiModule(scope, mutableListOf()), module {
                        single { OfferRepository2(get()) }
        })
    }

    override fun close() {
        koin.close()
    }

    @Test
    fun offerDetailsComeFromTheApiAndAFailedQueryGivesNone() = runBlocking {
        val repository = koin.koin.get<OfferRepository2>()

        val offer = repository.fetchOffer(OfferId("offer-1", null))!!
        assertEquals("Volkorenbrood" to "Broodweek", offer.heading to offer.folderName)
        assertEquals(listOf("offer-2"), offer.relatedOffers!!.map { it.id.value })

        server.stop()
        assertNull(repository.fetchOffer(OfferId("offer-1", null)))
    }
}
