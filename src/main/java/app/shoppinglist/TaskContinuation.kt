/*
 * TaskContinuation is one suspend function object whose invoke picks a branch by the integer kind
 * fixed at construction, casts the stored receiver to the type that branch expects, and runs that
 * branch's work against it. Many branches start a long-running collection: they combine or map
 * flows from a repository, view model or store and collect them into a collector bound to the same
 * receiver, so the call suspends until the flow ends or the coroutine is cancelled. The other
 * branches do one-shot work, such as updating a state flow, removing a loyalty card and tracking
 * an event, refreshing a token, or driving a sheet or an animation. Only kind 3 reads the
 * argument, and a receiver of the wrong type fails at its cast with a ClassCastException.
 */
package app.shoppinglist

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import analytics.ImpressionState
import analytics.ImpressionTimer
import analytics.SessionProperty
import android.content.Context
import android.util.Log
import app.analytics2.FavoritesCollector
import app.analytics2.FavoritesSync
import app.animation.AnimationFrameBlock
import app.callbacks.LoginCallback
import app.collectors.CombinedTransform
import app.callbacks2.RoutingCollector
import app.dispatch4.TaggedWrapper
import app.dnr.DnrOverviewViewModel
import app.dnr.OfferDetailViewModel
import app.dnr.WeekFilterViewModel
import app.analytics2.FavoriteRetailersSyncer
import app.flows.FilterCombiner
import app.flows.TransformedFlow
import app.folders2.CategoryTagsViewModel
import app.folders2.FoldersViewModel
import app.folders2.StateCollector
import app.listcontext.ShoppingListRepository
import app.listqueries.ItemLookupQuery
import app.login.ProfileWebViewModel
import app.loyalty.cards.LoyaltyCardListViewModel
import app.mapping.MappedCollector
import app.mapping.MappedFlow
import app.messages.AddTagsToFavoritesViewModel
import app.messages.OfferImageState
import app.messages.RetailerOfferViewModel
import app.outline.Outlines
import app.predicates.ResultPredicate
import app.privacy.AuthIntegration
import app.privacy.IntegrationsManager
import app.queries.ItemsQuery
import app.session.SessionManager
import app.sync.SyncSession
import app.sync.SyncStatusMerger
import app.tokens.TokenTransform
import app.tracking.EventCategory
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update

/**
 * Suspend block that runs one of several background tasks, selected by [_kind],
 * against the object given as [_this].
 */
class TaskContinuation(
    private val _this: Any,
    private val _kind: Int,
) : suspend (Any?) -> Any? {
    /**
     * Dispatches on _kind; values 0 through 28 have their own branch, and every other value,
     * negatives included, falls to the else branch at the end.
     */
    override suspend fun invoke(argument: Any?): Any? {
        return when (_kind) {
            0 -> {
                val request = _this as OfferDetailsRequest
                // collect suspends for as long as the observed flow keeps running, so this
                // coroutine stays busy until the source completes or the job is cancelled.
                request.source.observe().collect(RoutingCollector(request, 22))
                Unit
            }
            1 -> {
                val model = _this as CombinedListModel
                // combine emits nothing until all four sources have emitted once, then emits again
                // on every later emission from any of them, passing the latest four values to
                // CombinedListReducer before they reach model.state.
                combine(
                    model.firstSource,
                    model.secondSource,
                    model.thirdSource,
                    model.fourthSource,
                    CombinedListReducer,
                ).collect(model.state)
                Unit
            }
            2 -> {
                val details = _this as OfferDetails
                details.source.observe().collect(RoutingCollector(details, 23))
                Unit
            }
            3 -> {
                // The argument must be a non-null Number, or this cast throws before any state is
                // touched.
                val page = (argument as Number).toInt()
                // Only pages above zero set isLoadingMore; an argument of 2 turns the flag on,
                // while 0 or a negative value leaves uiState as it was.
                if (page > 0) {
                    (_this as DnrOverviewViewModel).uiState.update { it.copy(isLoadingMore = true) }
                }
                Unit
            }
            4 -> {
                val viewModel = _this as OfferDetailViewModel
                val repository = viewModel.repository
                val offerKey = viewModel.offerKey
                val variantKey = viewModel.variantKey
                val database = repository.dao.database
                // The lookup query is built from both keys when a variant key exists and from
                // offerKey alone otherwise; whichever lookup runs, its result must be a Boolean
                // for the cast below.
                val isOnShoppingList = if (variantKey != null) {
                    gk.we_2.e(database, true, false, ItemLookupQuery(offerKey, variantKey, 2))
                } else {
                    gk.we_2.e(database, true, false, androidx.navigation.internal.d_2(offerKey, 21))
                } as Boolean
                // update re-applies the copy against the latest value if another writer races it,
                // and a null offer stays null because of the safe call.
                viewModel.state.update { current ->
                    current.copy(offer = current.offer?.copy(isOnShoppingList = isOnShoppingList))
                }
                Unit
            }
            5 -> {
                val viewModel = _this as WeekFilterViewModel
                viewModel.source.selection.collect(RoutingCollector(viewModel, 26))
            }
            6 -> {
                val sessionManager = _this as SessionManager
                // The token store is transformed first and signOut runs second, with a fixed
                // reason string.
                sessionManager.tokenStore.updateTokens(TokenTransform(12))
                sessionManager.signOut("invalidated refresh token")
                Unit
            }
            7 -> {
                val session = _this as SyncSession
                val timer = session.timer
                // The countdown is started before the wait below and cancelled only after that
                // wait returns.
                timer.countdown.value.start()
                // The result of the wait is held so it can be returned once the jobs and the
                // countdown have been cleaned up.
                val result = j10.t_2.r(
                    db.l(timer.progress, session.status, SyncStatusMerger(session, null), 3),
                    ResultPredicate(2, 10, null),
                )
                val jobs = session.jobs
                // Every job in the map is cancelled and the map is then cleared, so a later run
                // starts with no jobs left from this one.
                for (job in jobs.values) {
                    job.cancel()
                }
                jobs.clear()
                timer.countdown.value.cancel()
                result
            }
            8 -> {
                val repository = _this as ShoppingListRepository
                val items = j10.t_2.n(MappedFlow(repository.source.observeItems(), 2))
                val listItems = j10.o0_2(items, 4)
                val storedItems = gk.sc_2.b(repository.dao.database, arrayOf("shopping_list_items"), ItemsQuery(9))
                // Emits only after both the list items and the stored items have produced a value,
                // then on each further change of either one.
                combine(listItems, storedItems, CombinedTransform(3, 4, null))
                    .collect(RoutingCollector(repository, 28))
                Unit
            }
            9 -> {
                val viewModel = _this as LoyaltyCardListViewModel
                // The card is removed before the event is tracked, so the event is sent only if
                // removeCard returns without throwing.
                viewModel.repository.removeCard(viewModel.cardId)
                val tracker = viewModel.tracker
                val retailerName = viewModel.eventData.retailerName
                val categoryName = viewModel.eventData.categoryName
                val customCardName = viewModel.eventData.customCardName
                val params = mapOf(
                    AnalyticsParam.RETAILER_NAME to retailerName,
                    AnalyticsParam.CATEGORY_NAME to categoryName,
                    AnalyticsParam.CUSTOM_CARD_NAME to customCardName,
                )
                Outlines.trackEvent(
                    tracker as AnalyticsTracker,
                    EventCategory.LoyaltyCard,
                    params,
                    AnalyticsEvent.LOYALTY_CARD_REMOVE,
                )
                Unit
            }
            10 -> {
                val session = _this as p7.r0_2
                // Only i10.s_2 is caught and logged under the tag shown; any other exception
                // propagates to the caller.
                try {
                    p7.r0_2.a(session, p7.c_2(session.b))
                    Unit
                } catch (e: i10.s_2) {
                    Log.e("GlanceRemoteViewService", "Error when trying to start session for list items", e)
                }
            }
            11 -> {
                val context = _this as Context
                val manager = p7.l0_2(context)
                val packageName = context.packageName
                // Class names of this app's own widget receivers
                val receivers = manager.b.installedProviders
                    .filter { it.provider.packageName == packageName }
                    .map { it.provider.className }
                    .toSet()
                // toSet collapses duplicate class names, so each receiver class appears at most
                // once in what is passed on.
                manager.c.value.a(e7.l(receivers, null, 1))
                Unit
            }
            12 -> {
                val syncer = _this as FavoriteRetailersSyncer
                syncer.sync()
                Unit
            }
            13 -> {
                val viewModel = _this as CategoryTagsViewModel
                val queries = TransformedFlow(16, j10.t_2.m(viewModel.query, 500L), viewModel)
                // Each emission pairs the latest transformed query with the latest tags, and
                // RoutingCollector receives the result.
                combine(queries, viewModel.tags, FilterCombiner(3, 1, null))
                    .collect(RoutingCollector(viewModel, 29))
                Unit
            }
            14 -> {
                val viewModel = _this as FoldersViewModel
                val searchQuery = j10.t_2.m(viewModel.searchQuery, 500L)
                val folders = viewModel.folderSource.observeFolders()
                combine(searchQuery, folders, l2.o_2(viewModel, null, 3))
                    .collect(StateCollector(viewModel, 0))
                Unit
            }
            15 -> {
                val protocol = _this as rg.e_2
                // The message must be a Map; its "type" entry may be absent, which makes type
                // null.
                val message = protocol.c() as Map<*, *>
                val type = message["type"]
                // connection_ack returns normally, connection_error throws with the whole message
                // in the text, and any other type, null included, prints a notice and still
                // returns normally.
                if (type == "connection_ack") {
                    Unit
                } else {
                    if (type == "connection_error") {
                        throw mg.c_2("Connection error:\n$message", null)
                    }
                    println(Outlines.appendQuoted(type, "unknown message while waiting for connection_ack: '"))
                    Unit
                }
            }
            16 -> {
                val sheetState = (_this as s2.e_2).a
                val swipeState = sheetState.a
                // hasExpanded is true when the key set of swipeState.d().a contains Expanded.
                val hasExpanded = swipeState.d().a.containsKey(l2.r0_2.Expanded)
                val current = (swipeState.g as x2.e3_2).value as l2.r0_2
                // From hidden, open half expanded when the sheet supports it
                val targetValue = when (current) {
                    l2.r0_2.Hidden ->
                        if (swipeState.d().a.containsKey(l2.r0_2.HalfExpanded)) l2.r0_2.HalfExpanded else l2.r0_2.Expanded
                    else -> if (hasExpanded) l2.r0_2.Expanded else l2.r0_2.Hidden
                }
                l2.q0_2.a(sheetState, targetValue)
                Unit
            }
            17 -> {
                val animationState = (_this as TaggedWrapper).animationState as i1.k_2
                i1.p1_2.e(animationState, 0f, i1.d_2.j(0f, 400f, 0.5f, 1), true, AnimationFrameBlock(19))
                Unit
            }
            18 -> {
                (_this as u2.g2_2).b.c(0f)
                Unit
            }
            19 -> {
                (_this as i1.c_2).c(0f)
                Unit
            }
            20 -> {
                (_this as b7.g_2).invoke()
                Unit
            }
            21 -> {
                val viewModel = _this as AddTagsToFavoritesViewModel
                viewModel.tagSource.observeTags(viewModel.retailerId).collect(StateCollector(viewModel, 2))
                Unit
            }
            22 -> {
                val viewModel = _this as RetailerOfferViewModel
                val uiState = viewModel.uiState
                val dnrOfferRef = viewModel.dnrOfferRef
                // A non-empty dnrOfferRef takes priority: its product details are used and the
                // branch returns before offerLoader is ever called.
                if (dnrOfferRef.length > 0) {
                    val offer = viewModel.retailerPageRepository.getProductDetails(dnrOfferRef)
                    // A missing offer still replaces the state, with a null image URL.
                    uiState.value = OfferImageState(offer?.imageUrl)
                    return Unit
                }
                val offerData = viewModel.offerLoader.load(viewModel.offerReference)
                // Reached only when dnrOfferRef is empty; a null result from load likewise yields
                // a null image URL.
                uiState.value = OfferImageState(offerData?.imageUrl)
                Unit
            }
            23 -> {
                val manager = _this as IntegrationsManager
                // The StateCollector is wrapped in a MappedCollector, so each consents emission
                // passes through that wrapper before reaching the manager's collector.
                manager.consents.collect(MappedCollector(StateCollector(manager, 3), 10))
            }
            24 -> {
                val integration = _this as AuthIntegration
                // awaitReady suspends until it returns, so the login listener is registered only
                // afterwards.
                integration.authManager.awaitReady()
                integration.authManager.addLoginListener(LoginCallback(integration, null, 3))
                Unit
            }
            25 -> {
                val viewModel = _this as ProfileWebViewModel
                viewModel.authManager.refreshAccessToken()
                Unit
            }
            26 -> {
                val favoritesSync = _this as FavoritesSync
                val favorites = j10.t_2.n(MappedFlow(favoritesSync.favoritesStore.observeFavorites(), 5))
                favorites.collect(FavoritesCollector(favoritesSync))
                Unit
            }
            27 -> {
                val tracker = _this as AnalyticsTracker
                // Records the session's last activity time until cancelled
                while (true) {
                    // The timestamp is put into the session properties and then saved by key
                    // alone, so every pass persists the value it just wrote.
                    tracker.sessionProperties.put(SessionProperty.SESSION_LAST_ACTIVITY, tracker.clock.now().toString())
                    tracker.saveProperties(arrayOf(SessionProperty.SESSION_LAST_ACTIVITY))
                    // The interval between writes is AnalyticsTracker.DEFAULT_TIMEOUT;
                    // cancellation surfaces here during delay and ends the otherwise endless loop.
                    delay(AnalyticsTracker.DEFAULT_TIMEOUT)
                }
            }
            28 -> {
                val timer = _this as ImpressionTimer
                val impression = timer.impression
                // If the job is cancelled during this delay, the log line, the state change and
                // the callback below are all skipped.
                delay(timer.timeoutMillis)
                y80.a_2.a.r(Outlines.surround(impression, "impression ", " timeout in job"))
                // The state becomes FINISHED before onTimeout runs, so the callback already sees
                // the finished timer.
                timer.state = ImpressionState.FINISHED
                timer.onTimeout.invoke(impression)
                Unit
            }
            else -> {
                (_this as i1.b_2).invoke()
                Unit
            }
        }
    }
}
