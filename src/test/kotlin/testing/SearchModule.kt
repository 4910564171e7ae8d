/*
 * Builds a Koin module whose singles share one CoroutineScope and one AlrorenDatabase. The
 * repositories take their DAOs straight from the database and resolve everything else with get(),
 * either from this module or from another one started with it. The view model factory at the end
 * draws most of its arguments from these singles, so each of them must be resolvable before the
 * view model is first requested.
 */
package testing

import analytics.TrackerManager
import app.analytics.events.AnalyticsScreen
import app.analytics2.FavoritesSync
import app.cache.SearchQueryStore
import app.callbacks2.DisplayRepository
import app.callbacks2.EventImpressionTracker
import app.categories.PostalCodeRepository
import app.device.ResourceStrings
import app.folder.FolderRepository
import app.folder3.FolderLauncher
import app.folder6.FolderDataSource
import app.listcontext.ShoppingListRepository
import app.listcontext.ShoppingListSyncer
import app.lists.OfferRepository2
import app.lists.SearchRepository
import app.logging2.DismissalStore
import app.messages.OfferViewDataConverter
import app.offers.FolderSearchViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.Clock
import location.LocationRepository
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.navigation.scaffold.AppUiController
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The search that the tab screens (Home, the lists overview, the category folders) hold above their
 * content: its view model and what it needs, as the app's Koin builds them. A test lists it before its
 * own module, whose bindings of the same types win.
 */
fun searchModule(scope: CoroutineScope, database: AlrorenDatabase) = module {
    // Binds the test's scope for every get() that asks for a CoroutineScope, so cancelling that
    // scope stops the work launched on it.
    single<CoroutineScope> { scope }
    single<app.logging2.DismissalRepository> { DismissalStore(get()) }
    single { FolderRepository(get(), database.getFolderDao(), get(), get()) }
    single { FolderDataSource(database.getFolderDao(), get()) }
    // The Analytics2 object overrides nothing, so each of its members keeps its own default.
    single { FavoritesSync(database.getFavoriteDao(), database.getCategoryBrandDao(), get(), scope, get(), object : analytics.Analytics2 {}) }
    single { LocationRepository(get(), get(), scope) }
    single { PostalCodeRepository(scope, get(), get(), get()) }
    single { FolderLauncher(get(), get()) }
    // Each TrackerManager in this module is a new one on the system clock, so DisplayRepository
    // and the view model's impression tracker do not share one.
    single { DisplayRepository(TrackerManager(Clock.System, scope), scope, get()) }
    single { AppUiController(scope, get(), object : push.OneSignalWrapper {
        override fun setTrigger(key: String, value: String?) = Unit
        override suspend fun setTag(key: String, value: String) = Unit
    }) }
    single {
        // The syncer gets a new DismissalStore rather than the DismissalRepository single, and it
        // is not bound in Koin, so it can be reached only through the repository.
        val syncer = ShoppingListSyncer(DismissalStore(get()), get(), scope, object : analytics.AnalyticsListener {},
            database.getShoppingListDao(), database.getShoppingListItemDao(), get())
        ShoppingListRepository(database.getShoppingListDao(), database.getShoppingListItemDao(), scope, ResourceStrings(get()), syncer)
    }
    // Callers must supply the AnalyticsScreen as a Koin parameter (parametersOf), and every get()
    // is resolved by the type it is expected to return.
    viewModel { (screen: AnalyticsScreen) ->
        FolderSearchViewModel(
            get(), OfferRepository2(get()), SearchRepository(get()), get(), get(), get(), get(), get(), get(), screen, scope,
            get<DisplayRepository>(), EventImpressionTracker(TrackerManager(Clock.System, scope), scope, get()), get(), get(), get(),
            OfferViewDataConverter(ResourceStrings(get())), SearchQueryStore(database.getSearchQueryDao()),
        )
    }
}
