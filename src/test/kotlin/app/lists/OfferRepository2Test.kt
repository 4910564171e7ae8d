package app.lists

import app.folder5.OfferId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import nl.alroren.api.di.networkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.graphql.GraphQlStandIn
import standin.oauth.OAuthStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfferRepository2Test {
    private val oauth = OAuthStandIn()
    private val server = GraphQlStandIn(oauth::userFor)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val koin = koinApplication {
        properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
        modules(networkModule, testing.standInApiModule(scope, mutableListOf()), module {
                        single { OfferRepository2(get()) }
        })
    }

    @After
    fun tearDown() {
        scope.cancel()
        koin.close()
        server.stop()
        oauth.stop()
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
