package nl.alroren.androidapp

import addproduct.AddProductViewModel
import app.aisles.AisleDetailViewModel
import app.analytics.events.AnalyticsScreen
import app.consent.ChannelsViewModel
import app.folder4.FolderDetailViewModel2
import app.folder4.FolderDetailsContext
import app.folder4.NearbyFoldersViewModel
import app.folder5.OfferId
import app.folder5.VersionId
import app.folders2.CategoryTagsViewModel
import app.folders2.FoldersViewModel2
import app.dnr.WeekFilterViewModel
import app.loyalty.cards.LoyaltyCardListViewModel
import app.messages.OfferDetailViewModel
import app.messages.PrimaryRequest
import app.notifications.BetaSettingsViewModel
import app.shoppinglist.AddProductOrOfferViewModel
import app.shoppinglist.ShoppingListsViewModel
import feedback.FeedbackViewModel
import nl.alroren.domain.ShoppingListId
import nl.alroren.navigation.menu.MenuViewModel
import app.analytics.events.EventRouter
import app.checkout.FolderViewModel
import app.core.OneSignalManager
import app.launch.DeepLinkViewModel
import app.push.DeviceRegistry
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.flow.emptyFlow
import nl.alroren.navigation.scaffold.AppUiController
import nl.alroren.navigation.splash.AppInitializer
import nl.alroren.navigation.splash.SplashViewModel
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import push.OneSignalWrapper

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartModuleTest {
    /** The app's AppInitializer needs the activity that MainActivity hands to Koin; here there is none, so a do-nothing one stands in. */
    private object NoSdks : AppInitializer {
        override val sessionResetFlow = emptyFlow<Unit>()
        override suspend fun migrateData() {}
        override suspend fun awaitCookieWall() {}
        override suspend fun startAppsFlyer() {}
        override suspend fun initOneSignal() {}
        override suspend fun awaitDone() {}
        override suspend fun start() {}
    }

    /** The splash banner's host: the splash view model asks it for its banner (the app's Koin carries its address). */
    private val host = standin.banner.BannerStandIn()
    private val koin = org.koin.core.context.startKoin {
        androidContext(RuntimeEnvironment.getApplication().also { FirebaseApp.initializeApp(it) })
        properties(mapOf("bannerInfoUrl" to host.bannerInfoUrl))
        modules(appModule + module { single<AppInitializer> { NoSdks } })
    }.koin

    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
        host.stop()
    }

    @Test
    fun theStartPathResolvesThroughTheAppsKoinWithOnePushHandle() {
        koin.get<EventRouter>()
        koin.get<AppUiController>()
        koin.get<DeepLinkViewModel> { parametersOf(true) }
        koin.get<SplashViewModel>()
        koin.get<FolderViewModel>()
        val push = koin.get<OneSignalManager>()
        assertSame(push, koin.get<DeviceRegistry>())
        assertSame(push, koin.get<OneSignalWrapper>())
    }

    @Test
    fun theScreensViewModelsResolveWithTheParametersTheirScreensPass() {
        val offer = OfferId("o1", null)
        val request = PrimaryRequest(AnalyticsScreen.Offer, 1, null)
        listOf(
            MenuViewModel::class to parametersOf(), ChannelsViewModel::class to parametersOf(),
            FoldersViewModel2::class to parametersOf(), NearbyFoldersViewModel::class to parametersOf(),
            ShoppingListsViewModel::class to parametersOf(), BetaSettingsViewModel::class to parametersOf(),
            WeekFilterViewModel::class to parametersOf(), CategoryTagsViewModel::class to parametersOf(),
            LoyaltyCardListViewModel::class to parametersOf(3), FeedbackViewModel::class to parametersOf(true),
            AddProductViewModel::class to parametersOf(ShoppingListId(1)),
            AddProductOrOfferViewModel::class to parametersOf(offer, request),
            OfferDetailViewModel::class to parametersOf(offer, request),
            FolderDetailViewModel2::class to parametersOf(VersionId("f1"), FolderDetailsContext(null, AnalyticsScreen.Unknown, null)),
            AisleDetailViewModel::class to parametersOf("c1", "a1"),
            app.category.RetailerListViewModel::class to parametersOf(), app.category.CategoryViewModel::class to parametersOf(),
            app.category.RetailerLocationOverviewViewModel::class to parametersOf(app.folder5.RetailerId("r1")),
        ).forEach { (type, parameters) -> assertNotNull(koin.get<Any>(type) { parameters }) }
    }
}
