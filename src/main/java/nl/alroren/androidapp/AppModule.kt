package nl.alroren.androidapp

import android.util.Log
import androidx.room.Room
import app.database.migrations.DatabaseMigration
import app.database.migrations.TableChecks
import app.config2.AsyncStore
import app.config2.Logger2
import app.core.LocalStorage
import app.events.di.EventsModule
import buildinfo.BuildInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.datetime.Clock
import app.analytics.events.AdvertisingIdProvider
import app.config2.ErrorHandler
import app.core.OneSignalManager
import ads.AdConfigRepository
import analytics.FirebaseTracker
import analytics.TrackerManager
import app.analytics2.FavoritesSync
import app.analytics.events.AnalyticsScreen
import app.category.CategoryViewModel
import app.category.RetailerListViewModel
import app.callbacks2.DisplayRepository
import app.categories.PostalCodeRepository
import app.checkout.FolderViewModel
import app.checkout.GiveawayRepository
import app.featureflags.FeatureFlagResolver
import app.folder.FolderRepository
import app.folder3.FolderLauncher
import app.folder6.FolderDataSource
import app.launch.DeepLinkViewModel
import app.logging2.DismissalRepository
import app.logging2.DismissalStore
import location.LocationRepository
import nl.alroren.api.AlrorenApi
import nl.alroren.data.greenfield.RetailerPageRepository
import nl.alroren.navigation.splash.SplashViewModel
import org.koin.core.module.dsl.viewModel
import app.logging2.AdEvent2
import app.logging2.CacheManager2
import app.notifications.DarkModeSettingSource
import config.AppConfig
import app.device.DeviceInfoProvider2
import app.device.DeviceStateProvider
import app.di2.ContextualInitializer
import app.featureflags.RemoteConfigSource
import app.push.DeviceRegistry
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import nl.alroren.androidapp.navigation.GraphNavigator
import nl.alroren.navigation.routes.Navigator
import nl.alroren.navigation.scaffold.AppUiController
import org.koin.dsl.binds
import push.OneSignalWrapper
import nl.alroren.api.AuthManager
import nl.alroren.api.di.networkModule
import nl.alroren.api.greenfield.GreenFieldApiConfig
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.data.greenfield.di.greenfieldRepositoryModule
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import app.privacy.AnalyticsParamKeys
import app.privacy.IntegrationsManager
import androidx.activity.ComponentActivity
import app.core.AppInitializerImpl
import app.core.DeviceRegistrar
import app.migration.MigrationManager
import app.privacy.AuthIntegration
import nl.alroren.navigation.splash.AppInitializer
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The Koin modules the Application starts with. The app's full list is app.di2.AppModules.allModules;
 * until its module files build, this list holds the network and greenfield repository modules and the
 * definitions of the start path, and the events module (events API at the `eventsUrl` setting); sign-in goes through networkModule's ShitsApi at the `ssoUrl` setting.
 * The database and its DAOs are singletons (the database module of the full list names a factory that
 * exists nowhere); an older file is brought to version 9 by the migrations 5 to 9.
 */
val appModule: List<Module>
    get() = listOf(networkModule, greenfieldRepositoryModule, startModule, screenModule, EventsModule.module)

private val startModule = module {
    single<CoroutineScope> { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    single<Logger2> { LogcatLogger }
    single<Clock> { Clock.System }
    single { FirebaseAnalytics.getInstance(androidContext()) }
    single { FirebaseRemoteConfig.getInstance() }
    single { RemoteConfigSource(get()) }
    single { app.build.BuildInfo(app.build.BuildType.Release, "7.3.9") }
    single { OneSignalManager(get()) } binds arrayOf(DeviceRegistry::class, OneSignalWrapper::class)
    single<DeviceStateProvider> { DeviceInfoProvider2(androidContext()) }
    single<AdvertisingIdProvider> { ContextualInitializer(get(), this, androidContext()) }
    single<Navigator> { GraphNavigator() }
    single { AppUiController(get(), get(), get()) }
    single { ErrorHandler(get(), get()) }
    single { DarkModeSettingSource() }
    single<CacheManager2> { AdEvent2(androidContext()) }
    single { AppConfig() }
    single { AlrorenApi(get(), get(), get()) }
    single<DismissalRepository> { DismissalStore(get()) }
    single { FavoritesSync(get(), get(), get(), get(), get(), get<FirebaseTracker>()) }
    single { FolderDataSource(get(), get()) }
    single { FolderRepository(get(), get(), get(), get()) }
    single { LocationRepository(get(), get(), get()) }
    single { AdConfigRepository(get()) }
    single { DisplayRepository(TrackerManager(get(), get()), get(), get()) }
    single { PostalCodeRepository(get(), get(), get(), get()) }
    single { FolderLauncher(get(), get()) }
    single { FeatureFlagResolver(arrayListOf(), get(), get()) }
    single { RetailerPageRepository(get(), get(), get()) }
    single { GiveawayRepository(get(), get(), get(), get(), get()) }
    viewModel { FolderViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (initiallyOnline: Boolean) -> DeepLinkViewModel(initiallyOnline, get(), get(), get(), get(), get(), get()) }
    viewModel { SplashViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { app.offers.OverviewViewModel(get(), get(), get(), get(), get(), get()) }
    single<AsyncStore> { LocalStorage(androidContext(), get()) }
    single { AuthManager(get(), get(), get(), get()) }
    single { GreenFieldApiConfig(get(), get(), BuildInfo()) }
    single {
        Room.databaseBuilder(androidContext(), AlrorenDatabase::class.java, "alroren_database")
            .addMigrations(DatabaseMigration.MIGRATION_5_6, DatabaseMigration.MIGRATION_6_7, DatabaseMigration.MIGRATION_7_8, TableChecks.version)
            .build()
    }
    single { get<AlrorenDatabase>().getFolderDao() }
    single { get<AlrorenDatabase>().getFavoriteDao() }
    single { get<AlrorenDatabase>().getCategoryBrandDao() }
    single { get<AlrorenDatabase>().getShoppingListDao() }
    single { get<AlrorenDatabase>().getShoppingListItemDao() }
    single { get<AlrorenDatabase>().getLoyaltyCardDao() }
    single { get<AlrorenDatabase>().getSearchQueryDao() }
    single { get<AlrorenDatabase>().getSessionDao() }
    single { get<AlrorenDatabase>().getEventDao() }
    single { app.dnr.DnrTimerManagerImpl(get(), get(), get()) }
    viewModel { (feedProvider: String) -> app.dnr.DnrOverviewViewModel(feedProvider, get(), get(), get(), get(), get(), get(), get()) }
    single { IntegrationsManager(androidApplication(), get(), AnalyticsParamKeys(), get()) }
    viewModel { RetailerListViewModel(get(), get(), get(), get(), get()) }
    // The perma-name and offer pages pass no source.
    viewModel { params -> CategoryViewModel(params.getOrNull() ?: AnalyticsScreen.Unknown, get(), get(), get(), get(), get(), get(), get(), get()) }
    single { DeviceRegistrar(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { AuthIntegration(get(), get(), get(), get<ComponentActivity>()) }
    single { MigrationManager(androidContext(), get(), get<FirebaseTracker>()) }
    single<AppInitializer> { AppInitializerImpl(get(), get(), get(), get(), get(), get(), get<ComponentActivity>(), get(), get(), get(), get()) }
    viewModel { (id: nl.alroren.domain.ShoppingListId) -> app.shoppinglist.ShoppingListViewModel(id, get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { (offerId: app.folder5.OfferId, offerRef: String) -> app.messages.RetailerOfferViewModel(offerId, offerRef, get(), get(), get()) }
}

/** Logs what the blocks throw to logcat. */
private object LogcatLogger : Logger2 {
    private const val TAG = "AlroRen"

    override fun logError(throwable: Throwable, msg: String?, detail: String?) {
        Log.e(TAG, listOfNotNull(msg, detail).joinToString(": "), throwable)
    }

    override suspend fun <T> logWith(name: String?, block: suspend () -> T): T? = try {
        block()
    } catch (e: Exception) {
        logError(e, name)
        null
    }

    override fun <T> logTrace(name: String?, block: () -> T): T? = try {
        block()
    } catch (e: Exception) {
        logError(e, name)
        null
    }
}
