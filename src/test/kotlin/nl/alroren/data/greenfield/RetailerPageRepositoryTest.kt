/*
 * Exercises RetailerPageRepository, wired from the Koin container, against a local ContentServer.
 * Before each test, the settings store is pointed at the server, and setup waits until
 * GreenFieldApiConfig publishes that base URL, so the repository is built only once its config
 * targets the server. One test loads a page for a retailer with one aisle and reads it back as
 * block titles mapped to offers. The other checks that getRetailers returns null.
 */
package nl.alroren.data.greenfield

import app.build.BuildInfo
import app.build.BuildType
import app.config2.AsyncStore
import app.featureflags.FeatureFlagResolver
import app.folder5.RetailerId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.alroren.api.greenfield.GreenFieldApiConfig
import nl.alroren.greenfield.server.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The retailer page (view API blocks paged into headed offer lists) against the content stand-in. */
@RunWith(RobolectricTestRunner::class)
class RetailerPageRepositoryTest {
    private val server = ContentServer()
    /**
     * A getter rather than a stored value, so each access reads the current global Koin instance
     * instead of one captured at construction.
     */
    private val koin get() = GlobalContext.get()
    private lateinit var repository: RetailerPageRepository

    @Before
    fun pointSettingsAtServer() = runBlocking {
        koin.get<AsyncStore>().edit {
            putString("base_url", server.baseUrl)
            putString("view_base_url", "${server.baseUrl}/api/views")
        }
        val config = koin.get<GreenFieldApiConfig>()
        // The settings edit reaches GreenFieldApiConfig asynchronously; waiting up to 5 seconds
        // for a baseUrls emission whose apiBase equals the server URL keeps the repository from
        // being built on an earlier base, and throws on timeout.
        withTimeout(5_000) { config.baseUrls.first { it.apiBase == server.baseUrl } }
        // The resolver gets an empty first argument and a Debug BuildInfo; the second test relies
        // on the resulting flags withholding retailers.
        val flags = FeatureFlagResolver(arrayListOf(), BuildInfo(BuildType.Debug, "test"), koin.get())
        repository = RetailerPageRepository(config, koin.get(), flags)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.close()
    }

    @Test
    fun aRetailerPageOfOneAisleGroupsItsOffersUnderTheBlockTitle() = runBlocking {
        val page = repository.getRetailerPage(RetailerId("jumbo"), listOf("zuivel"))!!

        page.content.loadNextPage(pageSize = 10, weekNumber = java.time.LocalDate.now().get(java.time.temporal.IsoFields.WEEK_OF_WEEK_BASED_YEAR))

        // loadedItems maps each block heading to its offers; one aisle gives exactly one key, so
        // single() fails if the page groups into more or fewer.
        val items = page.content.loadedItems.value
        assertEquals(listOf("Zuivel"), items.keys.map { it.text })
        assertEquals(listOf("Weidegoud zuivel", "Halfvolle melk"), items.values.single().map { it.title })
    }

    @Test
    fun retailersAreWithheldWhileTheBetaOptionIsNotReleased() = runBlocking {
        assertNull(repository.getRetailers())
    }
}
