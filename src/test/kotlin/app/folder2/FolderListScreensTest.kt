package app.folder2

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.room.Room
import ads.AdConfigRepository
import analytics.Analytics2
import analytics.TrackerManager
import app.analytics.events.AnalyticsScreen
import app.analytics2.FavoritesSync
import app.callbacks2.DisplayRepository
import app.featureflags.RemoteConfigSource
import app.folder.FolderRepository
import app.folder4.NearbyFoldersViewModel
import app.pages.FolderPagesViewModel
import java.util.UUID
import org.koin.core.parameter.parametersOf
import testing.texts
import app.folder5.VersionId
import app.folder6.FolderDataSource
import app.logging2.DismissalRepository
import app.logging2.DismissalStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import nl.alroren.navigation.loading.LoadState
import kotlinx.datetime.Clock
import location.LocationRepository
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.di.networkModule
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.clickText
import testing.initFirebaseForTests
import testing.showContent

@RunWith(RobolectricTestRunner::class)
@Config(application = FolderListScreensTest.NoAdsApp::class)
class FolderListScreensTest : testing.StandInServerTest() {
    /** The list's ad slot asks the application for an ad; none comes. */
    class NoAdsApp : android.app.Application(), ads.ApplicationEntryPoint {
        /**
         * Returns an empty View and never calls onAdReady or any other callback, so the slot stays
         * without an ad.
         */
        override fun prepareDialog(
            dialogContext: Context, lifecycleOwner: LifecycleOwner, config: ads.TargetedAdConfig, targeting: Map<String, String>,
            content: (String, String) -> Unit, onDismissed: () -> Unit, onAdReady: (String) -> Unit,
            onAdClicked: (String) -> Unit, onAdImpression: (() -> Unit)?,
        ) = android.view.View(dialogContext)
    }

    /**
     * Holds Destination values and the string "back", hence the Any element type.
     */
    private val opened = mutableListOf<Any>()
    private lateinit var database: AlrorenDatabase
    private lateinit var koin: KoinApplication

    @Before
    fun setUp() {
        initFirebaseForTests()
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AlrorenDatabase::class.java).build()
        // Koin is started globally here, so close must call stopKoin before the next test starts
        // its own.
        koin = org.koin.core.context.startKoin {
            properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
            modules(networkModule, testing.standInApiModule(scope, mutableListOf()), module {
                                single<DismissalRepository> { DismissalStore(get()) }
                single { FavoritesSync(database.getFavoriteDao(), database.getCategoryBrandDao(), get(), scope, get(), object : Analytics2 {}) }
                single { FolderDataSource(database.getFolderDao(), get()) }
                // The repository gets a RemoteConfigSource over the Firebase instance initialised
                // at the start of setUp.
                single { FolderRepository(get(), database.getFolderDao(), RemoteConfigSource(FirebaseRemoteConfig.getInstance()), get()) }
                single { LocationRepository(get(), get(), scope) }
                single<Navigator> { object : Navigator by NavigatorDummy {
                    override fun navigateTo(destination: Destination) { opened += destination }
                    override fun goBack() { opened += "back" }
                } }
                // The version id and session are taken from the parametersOf the caller passes, in
                // that order.
                factory { params -> FolderPagesViewModel(params.get(), params.get(), get(), get()) }
                // The ad config and display repositories are built inline for each new view model.
                factory { NearbyFoldersViewModel(get(), get(), get(), get(), AdConfigRepository(get()), scope, DisplayRepository(TrackerManager(Clock.System, scope), scope, get()), get()) }
            })
        }
    }

    override fun close() {
        org.koin.core.context.stopKoin()
        database.close()
    }

    @Test
    fun theFoldersAroundTheSavedPostalCodeShowAndOneOpensOnAClick() {
        // A location saved with a 5 km radius: the folders are asked within 5 km.
        runBlocking { koin.koin.get<LocationRepository>().findByPostalCode("3511ED", 5000) }
        val viewModel = koin.koin.get<NearbyFoldersViewModel>()
        // Shown once loaded: the loading header's spinner never lets the main looper go idle.
        scope.launch { viewModel.viewState.collect {} }
        val deadline = System.currentTimeMillis() + 60_000
        // `!= false` keeps looping while the state is not Loaded (null) or its result is still
        // loading. The loop gives up after 60 s.
        while ((viewModel.viewState.value as? LoadState.Loaded)?.result?.isLoading != false && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The screen is composed only after loading, so the texts below are final.
        val activity = showContent { NearbyRoute(viewModel) }
        assert("102" in viewModel.viewState.value.let { it as LoadState.Loaded }.result.folders.map { it.folder.versionId?.value })
        // The view model's radius is the 5000 m stored with the location.
        assertEquals(5000, viewModel.viewState.value.let { it as LoadState.Loaded }.result.radius)
        // The saved location reads as its postal code and city.
        assert(activity.texts().any { it.startsWith("3511ED, ") } && activity.texts().none { "LocationData" in it }) { activity.texts() }
        activity.clickText("Bakkerij Brood")
        // Clicking the card opens version 102 with the HomeLocal source.
        assertEquals(listOf(Destination.FolderDetails(VersionId("102"), source = AnalyticsScreen.HomeLocal)), opened)
    }

    @Test
    fun aFailedLoadShowsTheRetryViewWhichReloads() {
        var retries = 0
        // Every lambda is a no-op except the last one, the retry, which counts clicks.
        val activity = showContent { NearbyScaffold(LoadState.Error(Exception()), {}, {}, null, {}, { _, _ -> }, { _, _ -> }, { _, _ -> }, {}) { retries++ } }
        activity.clickText("Opnieuw proberen")
        assertEquals(1, retries)
    }

    @Test
    fun thePagesOverviewNumbersTheFolderPagesAndOpensTheFolderAtTheChosenOne() {
        // The same session is expected back in the destination opened at the end.
        val session = UUID.randomUUID()
        val viewModel = koin.koin.get<FolderPagesViewModel> { parametersOf(VersionId("101"), session) }
        val deadline = System.currentTimeMillis() + 60_000
        while (viewModel.state.value !is LoadState.Loaded && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val activity = showContent { FolderComposables.folderRoute(VersionId("101"), session, viewModel) }
        // The overview numbers the pages 1 to 3 under the retailer name.
        assert(listOf("Bakkerij Brood", "1", "2", "3").all { it in activity.texts() })
        // Page 3 is on the second spread, where the folder's pager opens.
        activity.clickText("3")
        // Order matters: the overview first goes back, then opens the folder at spread index 1
        // with the Folder source and the same session.
        assertEquals(listOf("back", Destination.FolderDetails(VersionId("101"), 1, null, AnalyticsScreen.Folder, session)), opened)
    }
}
