/*
 * Runs one of many unrelated suspend actions, picked by an integer kind fixed at construction,
 * against a receiver and a target captured then. The single invoke method casts those captured
 * values, and the argument supplied at call time, to the types its branch expects. It then calls
 * into view models, repositories, channels, flows or storage. Most branches return Unit, while
 * others return the result of the call they delegate to. Branch 11 calls another SuspendBlock
 * taken from its target, so instances can be chained.
 */
package app.coroutine

import ads.event.AdEventTracker
import ads.event.TimestampedMessage
import ad.tracking.AdvertisingTracker
import ad.tracking.AdvertisingTrackingEvent
import app.analytics.events.AnalyticsScreen
import calls.SafeCall
import collectors.IndexedCollector
import collectors.IndexedProducer
import display.SplashDisplay
import favoritessync.FavoritesCollector
import app.analytics2.FavoritesSync
import fetching.FetchRetailerBlock
import fetching.MappedFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import mapping.LoadStateMappers
import app.folder5.CategoryBrandLabel
import model.RetailerQuery
import model.UserLocation
import nl.alroren.androidapp.navigation.DeepLink
import nl.alroren.navigation.loading.mapLoadState
import nl.alroren.navigation.splash.AppInitializer
import app.offers.FolderSearchViewModel
import app.offers.OverviewViewModel
import overview.RetailerDetailViewModel
import retailermodel.RetailerItem
import app.category.RetailerListViewModel
import app.category.RetailerLocationOverviewViewModel
import app.category.RetailerLocationOverviewViewState
import app.category.RetailersViewModel
import app.category.ui.CategoryBrandAdded
import app.category.ui.CategoryBrandRemovedSearch
import startup.SplashViewModel
import storage.EditBlock
import storage.JavaDataStorage
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses

/**
 * Suspend block whose work is selected by [kind]. [receiver] and [target] are the
 * values captured for that kind; [invoke] gets the block's own argument.
 */
class SuspendBlock(
    private val kind: Int,
    private val receiver: Any?,
    private val target: Any?,
) {
    /**
     * Leaves receiver null, so only branches that never read receiver can be used safely with this
     * constructor.
     */
    constructor(target: Any?, kind: Int) : this(kind, null, target)

    /**
     * Fixes kind 20, whose branch calls function with request as its only argument and returns
     * what the function returns.
     */
    constructor(function: suspend (Any?) -> Any?, request: db.r_2) : this(20, function, request)

    /**
     * Each branch casts receiver, target or argument without checking. A kind paired with values
     * of the wrong type fails with ClassCastException, and a branch that reads a null receiver
     * fails with a NullPointerException.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(argument: Any?): Any? {
        // Any kind not matched by 0 through 28, including negative values, falls through to the
        // else branch.
        when (kind) {
            0 -> {
                // Returns the handler's result unchanged, so the caller gets whatever handle
                // produces for the captured request.
                return (receiver as RequestHost).handler.handle(target as Request)
            }
            1 -> {
                val viewModel = target as RetailersViewModel
                val loadingState = viewModel.loadingState
                val result = viewModel.retailersRepository.fetchRetailerCategories(false)
                // The result of the category fetch is turned into a load state and written to the
                // view model's loadingState, so observers see success or failure through that one
                // value.
                loadingState.value = mapLoadState(result, transform = LoadStateMappers(7))
                return Unit
            }
            2 -> {
                val viewModel = target as RetailerLocationOverviewViewModel
                val location = viewModel.locationRepository.location.value
                // When fetchRetailerStores yields null, the state below gets a null name and logo
                // and an empty store list. The postal code and place name are still taken from the
                // current location.
                val retailer = viewModel.retailersRepository.fetchRetailerStores(viewModel.retailerId, location.postalCode)
                val stores = retailer?.stores ?: emptyList()
                viewModel.viewState.value = RetailerLocationOverviewViewState(
                    retailer?.name,
                    retailer?.logoUrl,
                    false,
                    location.postalCode,
                    location.placeName,
                    stores
                )
                return Unit
            }
            3 -> {
                val item = receiver as RetailerItem
                val viewModel = target as RetailerListViewModel
                val retailers = viewModel.retailers
                val tracker = viewModel.analyticsTracker
                val favorites = viewModel.favoritesRepository
                // isFavorite is read before the repository call, so a favorite item is removed and
                // a non-favorite one is added. Only adding is tracked, with empty strings standing
                // in for a missing name or category.
                if (item.isFavorite) {
                    favorites.removeFavoriteRetailer(item.retailerId())
                } else {
                    favorites.addFavoriteRetailer(item.retailerId())
                    tracker.trackRetailerAddedToFavorites(
                        item.name() ?: "",
                        item.category()?.name ?: "",
                        AnalyticsScreen.RetailerOverview
                    )
                }
                // Both values come from the list held in retailers at this moment. With three
                // entries of which two are favorites in categories 4 and null, hasFavorites is
                // true and categoryIds is [4].
                val hasFavorites = retailers.value.any { it.isFavorite }
                val categoryIds = retailers.value
                    .filter { it.isFavorite }
                    .map { it.category()?.id }
                    .filterNotNull()
                tracker.setFavoriteCategories(categoryIds, hasFavorites)
                return Unit
            }
            4 -> {
                (receiver as AdEventTracker).events.send(target as TimestampedMessage)
                return Unit
            }
            5 -> {
                (receiver as SplashViewModel).startupState.collect(IndexedCollector(target as SplashDisplay, 4))
                return Unit
            }
            6 -> {
                // The collector only gets true after awaitDone returns, so the flow emits once and
                // only after initialization finishes.
                val collector = argument as FlowCollector<Boolean>
                (target as AppInitializer).awaitDone()
                collector.emit(true)
                return Unit
            }
            7 -> {
                (receiver as SplashViewModel).deepLink.value = target as DeepLink
                return Unit
            }
            8 -> {
                b7.i_2.a(b7.j_2.Companion, target as List<*>, argument as b7.w0_2)
                return Unit
            }
            9 -> {
                return (receiver as (suspend (Any?) -> Any?))((target as b7.e_2).b)
            }
            10 -> {
                b7.i0_2.c(target as b7.i0_2, argument as b7.y0_2)
                return Unit
            }
            11 -> {
                // Drains queued messages until the pending count drops to zero.
                val actor = target as NotFoundClasses
                // Requires a positive pending count on entry. Each pass receives exactly one
                // message and then decrements, so a count of 3 means three receives before the
                // loop exits at 0.
                check((actor.d as b7.a_2).a.get() > 0)
                do {
                    (actor.a as CoroutineScope).coroutineContext.ensureActive()
                    val consumeMessage = actor.b as SuspendBlock
                    val message = (actor.c as ReceiveChannel<*>).receive()
                    consumeMessage(message)
                } while ((actor.d as b7.a_2).a.decrementAndGet() != 0)
                return Unit
            }
            12 -> {
                val scope = argument as CoroutineScope
                // The target lambda is only run when the scope's context holds an element under
                // bb.q0_2.b; otherwise the call fails before any work is done.
                if (scope.coroutineContext[bb.q0_2.b] == null) {
                    throw IllegalStateException("Expected a TransactionElement in the CoroutineContext but none was found.")
                }
                return (target as (suspend () -> Any?))()
            }
            13 -> {
                val onComplete = target as () -> Any?
                try {
                    bb.f1_2.b(receiver as bb.f1_2)
                } finally {
                    // Runs in finally, so onComplete is called even when the preceding call
                    // throws, and the exception still propagates afterwards.
                    onComplete()
                }
                return Unit
            }
            14 -> {
                (receiver as AdvertisingTracker).events.send(target as AdvertisingTrackingEvent)
                return Unit
            }
            15 -> {
                val state = receiver as m1.n2
                j10.t_2.n(androidx.compose.runtime.d_2.o(IndexedProducer(state, 7)))
                    .collect(IndexedCollector(target as m4.a3_2, 6))
                return Unit
            }
            16 -> {
                // Scrolls forward past the visible area and back again as a hint.
                val listState = receiver as v1.d0_2
                val itemSize = listState.l().b + listState.l().c
                // For b = 100 and c = 20, itemSize is 120 and 0.25 × 120 + 2 × 120 = 270. With g −
                // f = 200, overshoot is 70. When the result is zero or negative, no keyframes are
                // built.
                val overshoot = 0.25F * itemSize + 2 * itemSize - (listState.l().g - listState.l().f)
                if (overshoot > 0.0F) {
                    // The trailing value c is subtracted from the last two keyframes. With
                    // overshoot 70 and c = 20, they end at −20 and −90.
                    val trailing = listState.l().c.toFloat()
                    val keyframes = i1.l0_2()
                    keyframes.a = 1500
                    keyframes.b(0.0F, 0.0F)
                    keyframes.b(overshoot, 0.4F).b = i1.z_2.c
                    keyframes.b(overshoot, 0.6F)
                    keyframes.b(-trailing, 0.9F).b = i1.z_2.b
                    keyframes.b(-overshoot - trailing, 1.0F).b = i1.z_2.a
                    m1.w1_2.a(listState, 0.0F, i1.m0_2(keyframes))
                }
                (target as x2.e1_2).value = true
                return Unit
            }
            17 -> {
                (receiver as com.google.android.gms.internal.ads.fj0).m(target as String)
                return Unit
            }
            18 -> {
                // A null message skips the call entirely, so nothing is passed on for it.
                val message = receiver as String?
                if (message != null) {
                    u2.b5_2.b(target as u2.b5_2, message, null, 6)
                }
                return Unit
            }
            19 -> {
                return (receiver as (suspend (Any?) -> Any?))(target)
            }
            20 -> {
                // Same behaviour as kind 19; this is the kind used by the constructor that takes a
                // function and a request.
                return (receiver as (suspend (Any?) -> Any?))(target)
            }
            21 -> {
                return (receiver as df.v_2).a(target as uf.i_2, 1)
            }
            22 -> {
                val collector = argument as FlowCollector<Any?>
                val result = (target as OverviewViewModel).retailersRepository.fetchRetailerCategories(true)
                // A failed fetch emits an empty list instead of throwing, so downstream collectors
                // always receive a list.
                collector.emit(result.getOrNull() ?: emptyList<Any?>())
                return Unit
            }
            23 -> {
                val fetcher = (receiver as OverviewViewModel).retailerFetcher
                // The fetch for the given query is wrapped in FetchRetailerBlock and run through
                // SafeCall with the fetcher's context. Its result is returned as is.
                return SafeCall.run(fetcher.context, block = FetchRetailerBlock(fetcher, target as RetailerQuery, null))
            }
            24 -> {
                val location = argument as UserLocation
                val viewModel = target as RetailerDetailViewModel
                // Uses the postal code from the location passed in at call time, not a stored
                // location.
                return viewModel.retailersRepository.fetchRetailerDetails(viewModel.retailerId, location.postalCode)
            }
            25 -> {
                (receiver as FolderSearchViewModel).searchQueryStore.saveSearchQuery(target as String)
                return Unit
            }
            26 -> {
                val label = target as CategoryBrandLabel
                val viewModel = receiver as FolderSearchViewModel
                val favorites = viewModel.favoritesRepository
                // Acts as a toggle keyed on label.id. Removal returns early with a removed event
                // and no analytics call, while adding records the id, name and type, tracks the
                // tag on the search screen and posts an added event.
                if (favorites.isFavoriteCategoryBrand(label.id)) {
                    favorites.removeFavoriteCategoryBrand(label)
                    viewModel.events.value = CategoryBrandRemovedSearch(label)
                    return Unit
                }
                favorites.addFavoriteCategoryBrand(label.id, label.name, label.type)
                viewModel.analyticsTracker.trackTagAddedToFavorites(label, AnalyticsScreen.Search)
                viewModel.events.value = CategoryBrandAdded(label)
                return Unit
            }
            27 -> {
                val storage = receiver as JavaDataStorage
                val isEditing = storage.isEditing
                // A null flag counts as not editing, because only an explicit true is rejected.
                if (isEditing.get() == true) {
                    throw IllegalStateException("Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. ")
                }
                // The flag is set before the edit starts, so a nested call from inside the edit
                // block hits the check above.
                isEditing.set(true)
                // The finally block clears the flag whether the edit returns or throws, so a
                // failed edit does not block later edits.
                try {
                    return storage.dataStore.a(f7.h_2(EditBlock(target as (Any?) -> Any?, null), null, 0))
                } finally {
                    isEditing.set(false)
                }
            }
            28 -> {
                // Returns −1 when the first preferences value is null or when the lookup by key
                // yields null.
                val preferences = j10.t_2.u((receiver as JavaDataStorage).dataStore.data) as f7.b_2?
                return preferences?.c(target as f7.e_2) ?: -1L
            }
            else -> {
                val sync = target as FavoritesSync
                val scope = argument as CoroutineScope
                // Collects until the flow ends or the caller's scope is cancelled. The same sync
                // and scope are passed to the collector for each change.
                j10.t_2.n(MappedFlow(sync.store.changes(), 1)).collect(FavoritesCollector(sync, scope))
                return Unit
            }
        }
    }
}
