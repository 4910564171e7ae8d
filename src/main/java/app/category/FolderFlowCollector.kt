/*
 * Routes values from many unrelated flows through one FlowCollector class, choosing a branch by
 * the integer kind and casting value, target and owner to whatever that branch expects. Most
 * branches transform the value and pass it to a downstream collector held in target; others update
 * a view model, a node, an animatable or shared state instead. Some branches keep state across
 * emissions in lists or maps reached through target or owner, so they depend on emissions for one
 * instance arriving one after another, as ordinary flow collection delivers them. Pairing a kind
 * with the wrong target or owner fails with ClassCastException at that branch's first cast, and
 * any kind outside 0 to 25 falls to the aisle branch at the end.
 */
package app.category

import android.net.NetworkCapabilities
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import ads.banner.init.AdRequestSession
import ads.banner.init.DispatchedAd
import ads.banner.init.DispatchedAdResponses
import app.aisles.AisleDetailViewModel
import app.aisles.AisleDetailViewState
import app.analytics.events.AnalyticsScreen
import app.analytics.HasFlag
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.analytics.events.AnalyticsTrackerImpl
import analytics.ImpressionContext
import app.animation.FadeInBlock
import app.api.OffersApi
import app.folders2.CategoryTagsViewModel
import app.browse.FoldersTabViewModel
import app.common.DefaultTweenSpec
import app.common.IndicationNode
import app.common.trackEvent
import app.details.RetailerDetails
import app.dnr.DnrViewModel
import favorites.SelectedFilter
import app.folder4.FolderDetailsViewData
import app.impressions.trackImpressions
import app.loyalty.cards.CategorizeCardsCoroutine
import app.loyalty.cards.PrideRelViewModel
import app.main.MainViewModel
import app.mapping.impressionContextOf
import app.mapping.toImpressionItems
import app.mapping.viewItemsFlow
import app.messaging.core.MessagingClient
import app.messaging.events.TargetedEvent
import app.messaging.state.MessagingState
import app.model.FilterOption
import app.model.FilterType
import app.folder5.OfferDetailsData
import app.model.Retailer
import app.folder5.ShoppingList
import app.folder5.SyncState
import app.network.NetworkState
import app.offerdetails.OfferDetailsViewModel
import app.offers.FadeOutBlock
import app.offers.OfferQueryState
import app.offers.query.createOfferQuery
import app.offers.CategoryFoldersViewModel
import app.offers.SearchAllFoldersViewState
import app.search.SearchCategoryViewModel
import app.offers.SearchCategoryViewState
import app.search.SearchSuggestionsViewModel
import app.listcontext.ShoppingListRepository
import app.shoppinglist.db.ShoppingListEntity
import app.shoppinglist.toShoppingListItems
import app.sync.SyncJob
import app.ui.focus.FocusIndicationNode
import app.ui.indication.IndicationStateLayer
import app.ui.interaction.OffsetInteractionSource
import app.ui.motion.OffsetAnimationBlock
import app.ui.node.redraw
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.alroren.data.greenfield.Offer
import nl.alroren.domain.ShoppingListId
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.routes.Navigator

/**
 * Flow collector shared by several flows; [kind] selects how an emitted value is handled,
 * [target] and [owner] hold what that handling works on.
 */
@Suppress("UNCHECKED_CAST")
class FolderFlowCollector(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val owner: Any?) : FlowCollector<Any?> {

    /**
     * Fixes kind 0, storing the lookup function as target and the view model as owner, which is
     * how emitRetailer reads them back.
     */
    constructor(function: suspend (Retailer) -> RetailerDetails?, scope: CoroutineScope, viewModel: RetailerViewModel) : this(0, function, viewModel)

    /**
     * Fixes kind 15, storing the downstream collector as target and the possibly null offer
     * details as owner, so the filter branch can see a missing details object.
     */
    constructor(collector: FlowCollector<Any?>, viewModel: OfferDetailsViewModel, details: OfferDetailsData?) : this(15, collector, details)

    /**
     * Emits true only if the state is available, connected and not blocked, and its capabilities
     * report both INTERNET and VALIDATED over Wi-Fi, VPN, cellular or Ethernet; null capabilities
     * or any other combination emits false. For example, a connected Wi-Fi network with INTERNET
     * but not yet VALIDATED emits false.
     */
    private suspend fun emitOnlineState(value: Any?) {
        val state = value as NetworkState
        var online = false
        if (state.isAvailable && state.isConnected && !state.isBlocked) {
            val capabilities = state.capabilities
            if (capabilities != null &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            ) {
                online = true
            }
        }
        (target as FlowCollector<Any?>).emit(online)
    }

    /**
     * The target list holds every Focus not yet matched by an Unfocus, so overlapping focus
     * sources are counted correctly: after Focus A, Focus B and Unfocus A the list is [B] and the
     * node stays focused. Other interaction types leave the list as it is but still reach the
     * comparison below.
     */
    private suspend fun trackFocus(value: Any?) {
        val interaction = value as Interaction
        val focusInteractions = target as ArrayList<Interaction>
        if (interaction is FocusInteraction.Focus) {
            focusInteractions.add(interaction)
        } else if (interaction is FocusInteraction.Unfocus) {
            focusInteractions.remove(interaction.focus)
        }
        val isFocused = focusInteractions.isNotEmpty()
        val node = owner as FocusIndicationNode
        // The node is refreshed only when the focused flag actually flips, so repeated focus
        // events cause no redundant refreshes.
        if (isFocused != node.isFocused) {
            node.isFocused = isFocused
            node.refresh()
        }
    }

    /**
     * Shifts each press by the source's delta and remembers the shifted Press keyed by the
     * original, so the later Release or Cancel is rebuilt around the same shifted instance that
     * downstream code saw and can match. For example, a press at (100, 50) with delta (10, 20) is
     * emitted at (90, 30).
     */
    private suspend fun emitMappedInteraction(value: Any?) {
        val source = owner as OffsetInteractionSource
        val mappedPresses = source.mappedPresses
        val collector = target as FlowCollector<Any?>
        var interaction = value as Interaction
        if (interaction is PressInteraction.Press) {
            val mappedPress = PressInteraction.Press(interaction.pressPosition - source.delta)
            mappedPresses[interaction] = mappedPress
            interaction = mappedPress
        } else if (interaction is PressInteraction.Release) {
            // Removing the entry here keeps the map from growing, and a Release whose press was
            // never mapped is forwarded unchanged.
            val mappedPress = mappedPresses.remove(interaction.press)
            if (mappedPress != null) {
                interaction = PressInteraction.Release(mappedPress)
            }
        } else if (interaction is PressInteraction.Cancel) {
            val mappedPress = mappedPresses.remove(interaction.press)
            if (mappedPress != null) {
                interaction = PressInteraction.Cancel(mappedPress)
            }
        }
        collector.emit(interaction)
    }

    /**
     * Keeps only the selected filters whose type equals the FilterType held in owner; when none
     * match, an empty list is still emitted.
     */
    private suspend fun emitFiltersOfType(value: Any?) {
        val collector = target as FlowCollector<Any?>
        collector.emit((value as List<SelectedFilter>).filter { it.type == owner as FilterType })
    }

    /**
     * A null result from the lookup function resets the view state to its defaults and returns
     * before any tracking, impression or content load happens.
     */
    suspend fun emitRetailer(retailer: Retailer) {
        val viewModel = owner as RetailerViewModel
        val viewState = viewModel.state
        val contentLoader = viewModel.contentLoader
        val details = (target as suspend (Retailer) -> RetailerDetails?).invoke(retailer)
        if (details == null) {
            viewState.value = RetailerViewState()
            return
        }
        // The openTracked flag makes RETAILER_OPEN fire once per view model even when the same
        // retailer is emitted again; missing perma names are sent as empty strings.
        if (!viewModel.openTracked) {
            val retailerPermaName = details.permaName ?: ""
            val categoryPermaName = details.category?.permaName ?: ""
            val source = viewModel.source
            val tracker = viewModel.tracker as AnalyticsTrackerImpl
            trackEvent(
                tracker,
                source,
                mapOf(
                    AnalyticsParam.RETAILER_NAME to retailerPermaName,
                    AnalyticsParam.CATEGORY_NAME to categoryPermaName
                ),
                AnalyticsEvent.RETAILER_OPEN
            )
            viewModel.openTracked = true
        }
        val visibleItems = details.items.filter { !it.isHidden() }
        // firstOrNull yields null if the mapped flow completes without emitting; impressions are
        // then skipped and the state carries null items.
        val folderItems = viewItemsFlow(visibleItems, viewModel.folderRepository).firstOrNull()
        if (folderItems != null) {
            viewModel.impressionTracker.trackImpressions(
                toImpressionItems(folderItems),
                ImpressionContext(AnalyticsScreen.Retailer, null, null)
            )
        }
        // The state is published before content loading starts, so the header and folders show at
        // once alongside whatever content is already cached.
        viewState.value = RetailerViewState(
            false,
            details.name,
            details.retailerId,
            details.folderCount.toString(),
            details.imageUrl,
            folderItems,
            contentLoader.content.value
        )
        contentLoader.load(details.retailerId, null, details.categoryIds, SectionLoadCallback(0))
        // collect does not return until the content flow completes, so this emission stays
        // suspended while section updates keep arriving.
        contentLoader.content.collect(RetailerSectionsCollector(viewModel, details, retailer, 0))
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> emitRetailer(value as Retailer)

            1 -> {
                // Nothing happens when shouldReset is false; otherwise the view model flag is set
                // before the navigator is reset.
                if ((value as HasFlag).shouldReset) {
                    (target as MainViewModel).navigationController.value = true
                    (owner as Navigator).resetNavigation()
                }
            }

            2 -> {
                val index = value as Int
                val folders = target as FolderDetailsViewData
                // Indices at or beyond the item count are ignored; with 3 items, index 3 invokes
                // nothing.
                if (index < folders.items.size) {
                    (owner as (Any?) -> Unit)(folders.items[index])
                }
            }

            3 -> {
                // Impressions are tracked before the Loaded state goes downstream.
                val result = value as SearchAllFoldersViewState
                (owner as CategoryFoldersViewModel).impressionTracker.trackImpressions(
                    toImpressionItems(result.folders),
                    impressionContextOf(result.retailer, result.position, result.category, AnalyticsScreen.SearchRetailerCategoryFolders)
                )
                (target as FlowCollector<Any?>).emit(LoadState.Loaded(result))
            }

            4 -> {
                val viewModel = owner as SearchCategoryViewModel
                val collector = target as FlowCollector<Any?>
                val retailer = value as Retailer
                // The category is looked up by the view model's category perma name together with
                // the retailer's perma name; a null result yields a default state and leaves the
                // title unchanged.
                val category = viewModel.categoryRepository.getCategory(viewModel.categoryPermaName, retailer.permaName)
                val state = if (category == null) {
                    SearchCategoryViewState()
                } else {
                    viewModel.title.value = category.name
                    val context = ImpressionContext(AnalyticsScreen.SearchRetailerCategory)
                    // Unlike the retailer branch, first() throws NoSuchElementException if the
                    // folder flow completes without emitting.
                    val folders = viewItemsFlow(category.folders, viewModel.folderRepository).first()
                    viewModel.impressionTracker.trackImpressions(toImpressionItems(folders), context)
                    (viewModel.tracker as AnalyticsTrackerImpl).trackScreen(
                        AnalyticsScreen.SearchRetailerCategory,
                        AnalyticsScreen.SearchOverview,
                        mapOf(AnalyticsParam.CATEGORY_NAME to category.name)
                    )
                    val name = category.name
                    val subcategories = category.subcategories
                    // coroutineScope returns only after the block and every coroutine it launches
                    // finish, and a failure in any of them cancels the rest and is rethrown here.
                    val sections = coroutineScope(CategorySectionsBlock(subcategories, viewModel, retailer, null, 5))
                    SearchCategoryViewState(name, folders, sections)
                }
                collector.emit(state)
            }

            5 -> {
                val collector = target as FlowCollector<Any?>
                val query = value as String
                // Every query, including an empty one, is sent to the repository; compare kind 16,
                // which skips empty queries.
                collector.emit((owner as SearchSuggestionsViewModel).searchRepository.search(query))
            }

            6 -> {
                val collector = target as FlowCollector<Any?>
                // Forwards whatever the suspend function held in owner returns for the value.
                collector.emit((owner as suspend (Any?) -> Any?).invoke(value))
            }

            7 -> {
                val targetOffset = value as Offset
                val animatable = target as Animatable<Offset, *>
                // Vertical jumps are animated, everything else snaps
                if (animatable.value.isSpecified && targetOffset.isSpecified && animatable.value.y != targetOffset.y) {
                    (owner as CoroutineScope).launch(block = OffsetAnimationBlock(animatable, targetOffset, null, 1))
                } else {
                    animatable.snapTo(targetOffset)
                }
            }

            8 -> {
                val collector = target as FlowCollector<Any?>
                val api = value as OffersApi
                val queryState = owner as OfferQueryState
                // The query is rebuilt from the owner's current filters and location on each
                // emission, for that single retailer id.
                val query = createOfferQuery(queryState.filters, queryState.location, listOf(queryState.retailerId))
                collector.emit(api.getOffers(query))
            }

            9 -> {
                // Only the id equal to the view model's folderId passes through; every other id is
                // dropped.
                if ((value as String) == (owner as DnrViewModel).folderId) {
                    (target as FlowCollector<Any?>).emit(value)
                }
            }

            10 -> {
                val collector = target as FlowCollector<Any?>
                // copy leaves the owner's offer untouched and emits a new one with the given
                // favourite flag.
                collector.emit((owner as Offer).copy(isFavorite = value as Boolean))
            }

            11 -> {
                val responses = value as DispatchedAdResponses
                val state = (target as AdRequestSession).responsesState
                val ad = owner as DispatchedAd
                // update repeats the lambda if another writer changes the state in between, so
                // concurrent responses for different ads are not lost.
                state.update { current -> current.copy(responses = current.responses + Pair(ad, responses)) }
            }

            12 -> {
                val collector = target as FlowCollector<Any?>
                val entity = owner as ShoppingListEntity
                // Builds a list object from the owner entity's id and title, with items converted
                // from the emitted rows.
                collector.emit(ShoppingList(ShoppingListId(entity.id), entity.title, toShoppingListItems(value as List<*>)))
            }

            13 -> {
                val collector = target as FlowCollector<Any?>
                // Entities in the DELETED sync state are left out, and each remaining list's items
                // are read one list after another with first() on the DAO flow; an empty input
                // emits an empty list.
                val shoppingLists = (value as List<ShoppingListEntity>)
                    .filter { it.syncState != SyncState.DELETED }
                    .map { entity ->
                        val items = toShoppingListItems((owner as ShoppingListRepository).dao.observeItems(entity.id).first())
                        ShoppingList(ShoppingListId(entity.id), entity.title, items)
                    }
                collector.emit(shoppingLists)
            }

            14 -> {
                val cards = value as List<*>
                val viewModel = target as PrideRelViewModel
                // Nothing is emitted here; the card list and the owner's list are handed to a
                // listener registered with the authentication manager.
                viewModel.authenticationManager.addLoginListener(CategorizeCardsCoroutine(viewModel, cards, owner as List<*>, null))
            }

            15 -> {
                val collector = target as FlowCollector<Any?>
                val selectedFilters = value as List<SelectedFilter>
                val details = owner as OfferDetailsData?
                val options = ArrayList<FilterOption>()
                if (details != null) {
                    val leveledTaxonomies = details.leveledTaxonomies
                    if (leveledTaxonomies != null) {
                        // Categories come first, then brands. Only level-1 entries are kept, each
                        // resolved by matching its id as a string against the taxonomy list;
                        // unresolved entries or ones missing a name or perma name are skipped. A
                        // category counts as selected when a filter id equals its name, so level-1
                        // id 7 resolving to taxonomy "7" named "Dairy" is selected by a filter
                        // with id "Dairy".
                        leveledTaxonomies
                            .flatMap { level -> level.filter { it.level == 1 } }
                            .mapNotNull { taxonomy -> details.taxonomies?.firstOrNull { it.id == taxonomy.id.toString() } }
                            .filter { it.name != null && it.permaName != null }
                            .forEach { taxonomy ->
                                options.add(
                                    FilterOption(
                                        taxonomy.name!!,
                                        taxonomy.permaName!!,
                                        FilterType.CATEGORY,
                                        selectedFilters.any { it.id == taxonomy.name }
                                    )
                                )
                            }
                    }
                }
                // Brands are marked selected by comparing the filter id with the brand id; when
                // details is null the emitted list is empty.
                if (details != null) {
                    val brands = details.brands
                    if (brands != null) {
                        for (brand in brands) {
                            options.add(
                                FilterOption(
                                    brand.id,
                                    brand.name,
                                    FilterType.BRAND,
                                    selectedFilters.any { it.id == brand.id }
                                )
                            )
                        }
                    }
                }
                collector.emit(options)
            }

            16 -> {
                val collector = target as FlowCollector<Any?>
                val query = value as String
                val viewModel = owner as CategoryTagsViewModel
                // An empty query emits an empty list without calling the repository.
                collector.emit(if (query.length == 0) emptyList<Any?>() else viewModel.autocompleteRepository.autocomplete(query))
            }

            17 -> {
                val viewModel = owner as FoldersTabViewModel
                val collector = target as FlowCollector<Any?>
                // Tab index 0 selects the active folders and any other index the inactive ones.
                collector.emit(if ((value as Int) == 0) viewModel.activeFolders else viewModel.inactiveFolders)
            }

            18 -> {
                val event = value as TargetedEvent
                // Events pass when their id equals this client's id as a string, or when they
                // carry no id at all.
                if (event.id == (owner as MessagingClient).clientId.toString() || event.id == null) {
                    (target as FlowCollector<Any?>).emit(value)
                }
            }

            19 -> {
                // Values arriving while the messaging state is stopped are dropped, not buffered.
                if (!(owner as MessagingState).isStopped) {
                    (target as FlowCollector<Any?>).emit(value)
                }
            }

            20 -> {
                val collector = target as FlowCollector<Any?>
                val values = value as List<*>
                // The sync task runs to completion before anything is emitted.
                try {
                    (owner as SyncJob).task.run()
                } catch (e: CancellationException) {
                    // Cancellation is not rethrown; the latest value is still emitted
                } finally {
                    // Because this is in finally, the last value (null for an empty list) is
                    // emitted even when the task throws something else, and that exception
                    // propagates afterwards.
                    collector.emit(values.lastOrNull())
                }
            }

            21 -> {
                val interaction = value as Interaction
                val node = target as IndicationNode
                // Presses go straight to the node once it has a valid size and are queued in
                // pending interactions until then.
                if (interaction is PressInteraction) {
                    if (node.hasValidSize) {
                        node.addPress(interaction)
                    } else {
                        node.pendingInteractions.add(interaction)
                    }
                } else {
                    val scope = owner as CoroutineScope
                    var stateLayer = node.stateLayer
                    // The state layer is created on the first non-press interaction and reused
                    // after that.
                    if (stateLayer == null) {
                        stateLayer = IndicationStateLayer()
                        stateLayer.bounded = node.bounded
                        stateLayer.alpha = node.alpha
                        // The animated alpha starts at zero, so the first fade-in begins from
                        // invisible.
                        stateLayer.animatedAlpha = Animatable(0f)
                        stateLayer.interactions = ArrayList()
                        redraw(node)
                        node.stateLayer = stateLayer
                    }
                    // The list keeps active hover, focus and drag interactions in arrival order,
                    // and each end event removes its matching start; any other interaction type
                    // returns without touching the layer.
                    val interactions = stateLayer.interactions
                    when (interaction) {
                        is HoverInteraction.Enter -> interactions.add(interaction)
                        is HoverInteraction.Exit -> interactions.remove(interaction.enter)
                        is FocusInteraction.Focus -> interactions.add(interaction)
                        is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
                        is DragInteraction.Start -> interactions.add(interaction)
                        is DragInteraction.Stop -> interactions.remove(interaction.start)
                        is DragInteraction.Cancel -> interactions.remove(interaction.start)
                        else -> return
                    }
                    // The most recent active interaction decides the overlay. After hover enter
                    // and then focus, focus is on top and the alpha fades to the focused value
                    // over 45 ms; once focus ends, hover is on top again and the alpha fades to
                    // the hovered value with the default spec.
                    val newInteraction = interactions.lastOrNull()
                    // Nothing is relaunched while the top interaction stays the same, so repeated
                    // events start no duplicate animations.
                    if (stateLayer.currentInteraction != newInteraction) {
                        if (newInteraction != null) {
                            val alpha = stateLayer.alpha.invoke()
                            val isHover = newInteraction is HoverInteraction.Enter
                            val targetAlpha = if (isHover) {
                                alpha.hovered
                            } else if (newInteraction is FocusInteraction.Focus) {
                                alpha.focused
                            } else if (newInteraction is DragInteraction.Start) {
                                alpha.dragged
                            } else {
                                0f
                            }
                            var spec = DefaultTweenSpec
                            if (!isHover) {
                                if (newInteraction is FocusInteraction.Focus) {
                                    spec = TweenSpec(45, easing = LinearEasing)
                                } else if (newInteraction is DragInteraction.Start) {
                                    spec = TweenSpec(45, easing = LinearEasing)
                                }
                            }
                            scope.launch(block = FadeInBlock(stateLayer, targetAlpha, spec, null))
                        } else {
                            // A fade-out triggered by the end of a drag uses a 150 ms linear
                            // tween, while one after a hover or focus uses the default spec.
                            val previous = stateLayer.currentInteraction
                            var spec = DefaultTweenSpec
                            if (previous !is HoverInteraction.Enter && previous !is FocusInteraction.Focus && previous is DragInteraction.Start) {
                                spec = TweenSpec(150, easing = LinearEasing)
                            }
                            scope.launch(block = FadeOutBlock(29, stateLayer, spec, null))
                        }
                        // Recording the new top interaction is what lets the next event detect
                        // whether anything changed.
                        stateLayer.currentInteraction = newInteraction
                    }
                }
            }

            // Kinds 22 to 25 delegate to the private helpers above.
            22 -> emitOnlineState(value)

            23 -> trackFocus(value)

            24 -> emitMappedInteraction(value)

            25 -> emitFiltersOfType(value)

            else -> {
                // Covers every kind not listed above, wrapping the emitted items together with the
                // view model's tabs into a fresh aisle state.
                val collector = target as FlowCollector<Any?>
                val items = value as List<*>
                val viewModel = owner as AisleDetailViewModel
                collector.emit(AisleDetailViewState(viewModel.tabs, items, false))
            }
        }
    }
}
