package app.folder

import androidx.room.Room
import app.database.ReadFolder
import app.database.ReadFolderDao
import app.analytics.events.AnalyticsScreen
import app.folder3.FolderLauncher
import app.folder5.EditionId
import app.folder5.RetailerId
import app.folder5.VersionId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.di.networkModule
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.graphql.GraphQlStandIn
import standin.oauth.OAuthStandIn
import testing.initFirebaseForTests

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FolderRepositoryTest {
    private val oauth = OAuthStandIn()
    private val server = GraphQlStandIn(oauth::userFor)
    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling the others running on this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private lateinit var koin: KoinApplication
    private lateinit var database: AlrorenDatabase
    private lateinit var repository: FolderRepository

    @Before
    fun setUp() {
        // Firebase is initialised before the Koin graph is built.
        initFirebaseForTests()
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AlrorenDatabase::class.java).build()
        koin = koinApplication {
            properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
            modules(networkModule, testing.standInApiModule(scope, mutableListOf()), module {
                                single<ReadFolderDao> { database.getFolderDao() }
                single { FolderRepository(get(), get(), get(), get()) }
            })
        }
        repository = koin.koin.get()
    }

    @After
    fun tearDown() {
        scope.cancel()
        koin.close()
        database.close()
        // runCatching is used because one test stops the server itself, so this stop may be the
        // second one.
        runCatching { server.stop() }
        oauth.stop()
    }

    @Test
    fun homeFoldersAreTheEditionsOnHomeWithTheVersionForThePostalCode() = runBlocking {
        // The cast throws ClassCastException if the repository returns an Error, which fails the
        // test.
        val folders = (repository.getHomeFolders("3511ED") as ValueOrError.Value).value
        assertEquals(listOf("edition-1", "edition-2"), folders.map { it.editionId.value })
        assertEquals(listOf(VersionId("102"), VersionId("103")), folders.map { it.versionId })
        assertEquals(listOf("Bakkerij Brood", "Tuincentrum Groen"), folders.map { it.retailerName })
        // Only the first edition shows the location selector.
        assertEquals(listOf(true, false), folders.map { it.showLocationSelector })
    }

    @Test
    fun anUnreachableServerGivesAnErrorAndNoRetailerFolders() = runBlocking {
        // The server is stopped before any call, so both calls below must cope with a dead
        // endpoint.
        server.stop()
        assertTrue(repository.getHomeFolders("3511ED") is ValueOrError.Error)
        // Retailer folders come back as an empty list, not an error.
        assertEquals(emptyList<Any>(), repository.getRetailerFolders("1", "3511ED"))
    }

    @Test
    fun savingTheThousandthReadFolderFirstClearsTheTable() = runBlocking {
        val dao = database.getFolderDao()
        // 999 stored rows plus the save below make exactly 1000.
        repeat(999) { dao.save(ReadFolder("v$it", "e$it", "r", "c", it.toLong())) }
        repository.saveReadFolder(VersionId("v-a"), EditionId("e-a"), RetailerId("r"), "3511ED")
        assertEquals(1000, dao.getAmountOfReadFolders())
        // With 1000 rows already stored, this save clears the table first, so only v-b is left.
        repository.saveReadFolder(VersionId("v-b"), EditionId("e-b"), RetailerId("r"), "3511ED")
        assertEquals(listOf(VersionId("v-b")), repository.getReadFolders())
        assertEquals("e-b", dao.observeFolders().first().single().editionId)
    }

    @Test
    fun theLauncherOpensTheFirstVersionOfAnEditionOrReportsNone() = runBlocking {
        val opened = mutableListOf<Destination>()
        // Delegates everything to NavigatorDummy except navigateTo, which records the destination.
        val navigator = object : Navigator by NavigatorDummy {
            override fun navigateTo(destination: Destination) { opened += destination }
        }
        var completed = 0
        val launcher = FolderLauncher(repository, navigator)
        // The assertions follow straight after, so both openFolder calls have finished by the time
        // they return. edition-1 opens version 102 with the Search source. The unknown edition
        // navigates nowhere, and only one of the two calls runs its callback.
        launcher.openFolder(EditionId("edition-1"), "3511ED") { completed++ }
        launcher.openFolder(EditionId("no-such-edition"), "3511ED") { completed++ }
        assertEquals(listOf(Destination.FolderDetails(VersionId("102"), source = AnalyticsScreen.Search)), opened)
        assertEquals(1, completed)
    }
}
