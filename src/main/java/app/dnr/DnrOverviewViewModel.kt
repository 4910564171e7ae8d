/*
 * Drives a retailer's offer overview: the week's aisles, each aisle's offer references, and the
 * offers loaded one by one as the feed asks for them. An empty _loadState is the reload signal:
 * loadAisles collects it and runs loadWeek whenever it is empty, and the filter-closed messages, a
 * change of aislesState and a failed aisle's retry all empty it. loadWeek fills _selectedWeeks,
 * aisleNames, the header in _menuSelection and _loadState, while loadOffer and LoadOfferListState
 * fill _offerStates. state combines four of these flows into the NewDnrUiState the screen reads.
 */
package app.dnr

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter
import app.analytics.trackEvent
import app.callbacks2.OfferImpressionTracker as DnrImpressionTracker
import app.layout.Callbacks as ImpressionLifecycle
import app.listcontext.ShoppingListRepository
import app.schedule.week.AisleWeekFormatter
import app.schedule.week.WeekBounds
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.alroren.data.greenfield.Offer
import nl.alroren.data.greenfield.repositories.OfferRepository
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.routes.MessageKeys
import nl.alroren.navigation.routes.Navigator
import androidx.lifecycle.Lifecycle
import app.folder5.AisleData
import app.folder5.OfferId
import app.folder5.ShoppingBase
import app.folder5.Slug
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import nl.alroren.data.greenfield.OfferReference
import nl.alroren.api.greenfield.content.OfferDetailsDataRaw
import app.folder5.Offer2
import kotlinx.coroutines.flow.catch
import nl.alroren.domain.ShoppingListItemId
import java.net.URL
import kotlinx.datetime.Instant
import nl.alroren.domain.ShoppingListId
import nl.alroren.navigation.routes.Destination

/**
 * Timer calls go to dnrTimerManagerImpl by delegation, and the impression lifecycle's start and
 * stop go to dnrImpressionTracker.
 */
class DnrOverviewViewModel(
    private val retailerSlug: String,
    private val offerRepository: OfferRepository,
    internal val shoppingListsRepository: ShoppingListRepository,
    private val navigator: Navigator,
    private val dnrFilteringManager: AisleWeekFormatter,
    private val dnrTimerManagerImpl: DnrTimerManagerImpl,
    private val dnrImpressionTracker: DnrImpressionTracker,
    private val eventRouter: EventRouter,
) : ViewModel(), DnrTimerManager by dnrTimerManagerImpl, ImpressionLifecycle {

    private var lastScrollIndex = 0
    private var offersTracked = false

    private val currentWeekState =
        MutableStateFlow(WeekBounds.today.get(dnrFilteringManager.weekFields.weekOfWeekBasedYear()))

    private val pendingCategorySelections = ArrayList<String>()

    private val _selectedWeeks = MutableStateFlow<List<String>>(emptyList())
    /**
     * Maps each aisle slug to the load of that aisle's offer references; it is emptied to ask for
     * a reload and filled aisle by aisle by loadWeek.
     */
    private val _loadState = MutableStateFlow<Map<String, LoadState<*>>>(emptyMap())

    /**
     * Maps each offer reference to its loaded offer, including whether it is on any list; it is
     * internal so LoadOfferListState can write it.
     */
    internal val _offerStates = MutableStateFlow<Map<String, LoadState<Offer>>>(emptyMap())
    private val offerStatesFlow = _offerStates.asStateFlow()
    /**
     * Header data: the week label, offer count, retailer name and the overall load or error state.
     */
    private val _menuSelection = MutableStateFlow(MetaInfo())
    val menuSelection = _menuSelection.asStateFlow()
    /**
     * The init offer-count watcher only turns entries true, never back to false, and adds no
     * entries of its own.
     */
    val _selectedTabIndexFlow = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    private val pendingItems = ArrayList<Any>()

    /**
     * Compose state that markOverviewSeen reads as its already-reported flag.
     */
    val refreshRequestedOverview = mutableStateOf(false)
    val selectedTabIndex = mutableIntStateOf(0)

    /**
     * Upstream runs only while collected and stops 2 ms after the last collector leaves; until the
     * first combination the screen sees empty lists, empty maps and a default MetaInfo.
     */
    val state =
        combine(
            _selectedWeeks.asStateFlow(),
            _loadState.asStateFlow(),
            offerStatesFlow,
            menuSelection,
        ) { selectedWeeks, loadState, offerStates, menu ->
            NewDnrUiState(selectedWeeks, loadState, offerStates, menu)
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(2),
            NewDnrUiState(emptyList(), emptyMap(), emptyMap(), MetaInfo()),
        )

    /** Each shown aisle's name, by its slug, as the week's aisle list gives it. */
    private val aisleNames = MutableStateFlow<Map<String, String>>(emptyMap())

    init {
        // Any add-to-list result rechecks the list mark of every known offer, though
        // updateOfferListState acts only on loaded ones.
        navigator.observeMessage(MessageKeys.AddToListResult.key)
            .onEach {
                offerStatesFlow.value.keys.forEach { key -> updateOfferListState(key) }
            }.launchIn(viewModelScope)
        // drop(1) ignores the first message on this key; later messages empty _loadState so that
        // loadAisles reloads the week.
        navigator.observeMessage(MessageKeys.DnrAisleFilterClosed.key)
            .drop(1)
            .onEach {
                _loadState.value = emptyMap()
            }.launchIn(viewModelScope)
        navigator.observeMessage(MessageKeys.DnrWeekFilterClosed.key)
            .drop(1)
            .onEach {
                _loadState.value = emptyMap()
            }.launchIn(viewModelScope)

        // Sets the shown week to this week's number before loading starts, so shownWeek reads it
        // on the first load.
        dnrFilteringManager.aislesState.value =
            WeekBounds.today.get(dnrFilteringManager.weekFields.weekOfWeekBasedYear())
        // Each week value, the current one included, empties _loadState; a StateFlow emits nothing
        // when it is set to an equal empty map.
        dnrFilteringManager.aislesState
            .onEach {
                _loadState.value = emptyMap()
            }.launchIn(viewModelScope)
        // Watches this week's offer count for the retailer. A failure becomes 0 and ends the flow,
        // since catch runs after the upstream has stopped.
        offerRepository.getOfferCountFlow(
            retailerSlug,
            null,
            WeekBounds.today.get(dnrFilteringManager.weekFields.weekOfWeekBasedYear()),
        ).map { Result.success(it) }.catch { emit(Result.failure(it)) }
        .map { result ->
            result.getOrDefault(0)
        }.onEach { count ->
            _selectedTabIndexFlow.update { selection ->
                selection
                    .mapValues { entry -> entry.value || count > 0 }
            }
        }.launchIn(viewModelScope)
        (eventRouter as analytics.AnalyticsTracker).trackDnrOpen(retailerSlug)

        // Never returns while the scope is alive, because loadAisles ends in a StateFlow collect.
        viewModelScope.launch {
            loadAisles()
        }
    }

    private val filterTabMap = LinkedHashMap<String, Boolean>()

    override fun start() {
        dnrImpressionTracker.start()
    }

    override fun stop() {
        dnrImpressionTracker.stop()
    }

    /**
     * Rechecks only an offer that is already Loaded, reusing its cached offer; Loading, Error and
     * unknown keys are left as they are.
     */
    internal fun updateOfferListState(s: String) {
        val currentState = offerStatesFlow.value[s]
        if (currentState is LoadState.Loaded) {
            val offer = currentState.result
            viewModelScope.launch {
                LoadOfferListState(this@DnrOverviewViewModel, s, offer).invoke()
            }
        }
    }

    // Reports the overview as seen only once per ViewModel
    fun markOverviewSeen() {
        // The flag is set only after the event is tracked, so later calls return here.
        if (refreshRequestedOverview.value) return
        eventRouter.trackEvent(
            AnalyticsScreen.DnrOverview,
            mapOf(AnalyticsParam.RETAILER_NAME to retailerSlug),
            AnalyticsEvent.DNR_SEEN,
        )
        refreshRequestedOverview.value = true
    }

    override fun onCleared() {
        // Drops this retailer's aisle pick so the next overview for it starts with all aisles, as
        // loadAisles also does.
        dnrFilteringManager.retailerFilters.remove(retailerSlug)
        super.onCleared()
    }

    /** The overview's state as the screen reads it. */
    val uiState: StateFlow<NewDnrUiState>
        get() = state

    /** The week shown: the one the week filter set, else this week. */
    private fun shownWeek(): Int =
        dnrFilteringManager.aislesState.value as? Int
            ?: WeekBounds.today.get(dnrFilteringManager.weekFields.weekOfWeekBasedYear())

    /**
     * Loads the week's aisles each time the load state is emptied (at the start, and when the week,
     * the aisle filter or the aisles change). The week filter's pick becomes the filtering manager's
     * selection, whose change empties the load state.
     */
    private suspend fun loadAisles() {
        // A new page of the retailer starts with all its aisles, not with an earlier page's pick.
        dnrFilteringManager.retailerFilters.remove(retailerSlug)
        // The week filter's result payload is parsed as a week number, and a null or non-numeric
        // payload changes nothing. Setting aislesState empties _loadState through the init
        // observer.
        navigator.observeMessage(MessageKeys.DnrWeekFilterClosed.key)
            .drop(1)
            .onEach { week -> week?.toIntOrNull()?.let { dnrFilteringManager.aislesState.value = it } }
            .launchIn(viewModelScope)
        // loadWeek runs inside the collector, so values set in the meantime are conflated and only
        // the latest one is seen afterwards; the week check at the end of loadWeek covers a week
        // change.
        _loadState.collect { loadState ->
            if (loadState.isEmpty()) loadWeek()
        }
    }

    /**
     * The aisles picked in the aisle filter, else every aisle with offers, then the offer references
     * of each aisle, page by page. The header gets the week and the offer count. When the week
     * changed meanwhile, the new week loads next.
     */
    private suspend fun loadWeek() {
        val week = shownWeek()
        // first() takes the current ordered aisle list once instead of following it.
        val aisles = try {
            offerRepository.getOfferCountByAisleV2FlowOrdered(retailerSlug, week).first()
        } catch (e: Exception) {
            // On failure the header shows the error, and its retry runs loadWeek again; _loadState
            // is left unchanged.
            _menuSelection.update { it.copy(generalState = LoadState.Error(e) { viewModelScope.launch { loadWeek() } }) }
            return
        }
        // Only AisleData entries of the aisle filter count as picks, and an empty pick means every
        // aisle.
        val picked = dnrFilteringManager.aislesFor(retailerSlug).value.filterIsInstance<AisleData>().map { it.id.slugOf() }
        // Example: with aisles a (5 offers), b (0) and c (null, read as 0) and no pick, only a
        // shows; picking b shows nothing, because aisles without offers never show.
        val shown = aisles.filter { (it.offerCount ?: 0) > 0 && (picked.isEmpty() || it.id.slugOf() in picked) }
        // Names by slug for getAisleName; if two aisles share a slug, the later name is kept.
        aisleNames.value = shown.associate { it.id.slugOf() to it.name }
        // The shown aisles' slugs in order; shouldScrollBackOnResume compares them between
        // resumes.
        _selectedWeeks.value = shown.map { it.id.slugOf() }
        // The offer count sums the shown aisles (5 and 3 give 8), and generalState turns Loaded
        // before any aisle's references are in.
        _menuSelection.update {
            it.copy(
                weekData = dnrFilteringManager.formatWeekLabel(week),
                offerCount = shown.sumOf { aisle -> aisle.offerCount ?: 0 },
                enableWeekfilter = true,
                generalState = LoadState.Loaded(Unit),
            )
        }
        // Aisles load one after another, each going to Loading and then to Loaded or Error, so
        // earlier aisles can show while later ones still load.
        shown.forEach { aisle ->
            val slug = aisle.id.slugOf()
            _loadState.update { it + (slug to LoadState.Loading) }
            // toList gathers every page before any reference is shown, and each reference keeps
            // the biggest image.
            val references = try {
                LoadState.Loaded(
                    offerRepository.getAllOffersByAislePaged(retailerSlug, slug, week).toList().flatten()
                        .map { OfferReference(it.reference, it.image?.biggest) },
                )
            } catch (e: Exception) {
                // A retry loads the week again.
                LoadState.Error(e) { _loadState.value = emptyMap() }
            }
            _loadState.update { it + (slug to references) }
        }
        // When the week changed during the load, the new week loads straight away, since this load
        // may have refilled the emptied map before the collector saw it.
        if (week != shownWeek()) loadWeek()
    }

    private fun ShoppingBase.slugOf(): String = (this as? Slug)?.slug ?: toString()

    /** Loads the offer of [reference] once; a failed one is asked again on retry. */
    fun loadOffer(reference: String) {
        val current = _offerStates.value[reference]
        // Error states and unknown references go on to load; Loading and Loaded ones return, so an
        // offer scrolled into view twice is fetched once.
        if (current is LoadState.Loaded || current == LoadState.Loading) return
        // The offer is marked Loading before the launch, so a second call during the fetch returns
        // early.
        _offerStates.update { it + (reference to LoadState.Loading) }
        viewModelScope.launch {
            try {
                // Failures here, including a date that Instant.parse cannot read, end in the catch
                // below.
                val offer = offerRepository.getOfferDetails(reference).toOffer(reference)
                // The retailer's name comes with its offers.
                if (_menuSelection.value.retailerName == null) _menuSelection.update { it.copy(retailerName = offer.retailerName) }
                LoadOfferListState(this@DnrOverviewViewModel, reference, offer).invoke()
            } catch (e: Exception) {
                // The retry calls loadOffer again, which proceeds because the state is now Error.
                _offerStates.update { it + (reference to LoadState.Error(e) { loadOffer(reference) }) }
            }
        }
    }

    /** A bundle opens its products, any other offer its details with its first product (the page's product and the one its add-to-list sheet puts on a list). */
    fun onOfferClick(offer: Offer) {
        navigator.navigateTo(
            if (offer.isBundle) Destination.DigitalNativeBundleDetails(offer.ref)
            else Destination.DigitalNativeOfferDetails(offer.ref, offer.productIds.firstOrNull(), AnalyticsScreen.DnrOverview),
        )
    }

    /** Opens the add-to-list sheet; its result message refreshes the offers' list marks. */
    fun onAddOfferToTheList(offer: Offer) {
        navigator.navigateTo(
            Destination.AddOfferToShoppingListDialog(
                OfferId(offer.ref, offer.productIds.firstOrNull()), null, null, AnalyticsScreen.DnrOverview,
                Destination.AddOfferToShoppingListDialog.Origin.OVERVIEW,
            ),
        )
    }

    fun onOfferVisibilityChanged(offer: Offer, visible: Boolean) {
        // Impressions are keyed by the offer reference only, with no product id.
        dnrImpressionTracker.onOfferVisibilityChanged(OfferId(offer.ref, null), visible)
    }

    fun onBackClick() = navigator.goBack()

    fun onDnrSeen() = markOverviewSeen()

    fun onWeekFilterClicked() = navigator.navigateTo(Destination.DigitalNativeWeekFilter)

    /**
     * The aisle filter opens for the week currently shown.
     */
    fun onAisleFilterClicked() = navigator.navigateTo(Destination.DigitalNativeAisleFilter(retailerSlug, shownWeek()))

    /** Impressions count only while the screen is resumed. */
    fun onEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> start()
            Lifecycle.Event.ON_PAUSE -> stop()
            else -> Unit
        }
    }

    private var aislesAtLastResume: List<String>? = null

    /** The feed starts from the top again when other aisles are shown than at the last resume. */
    fun shouldScrollBackOnResume(): Boolean {
        // The first call only records the aisles and returns false. After that, [a, b] followed by
        // [a] returns true, and [a] again returns false.
        val aisles = _selectedWeeks.value
        val changed = aislesAtLastResume != null && aislesAtLastResume != aisles
        aislesAtLastResume = aisles
        return changed
    }

    fun getAisleName(slug: String): String = aisleNames.value[slug] ?: slug

    fun onNavigateToList(listId: ShoppingListId) = navigator.navigateTo(Destination.ShoppingListDetails(listId))

    /** Puts a removed offer back on the list it was removed from. */
    fun onAddBackToList(reference: String, externalId: String, listId: ShoppingListId) {
        // Does nothing unless the offer is Loaded, since the list item is built from it.
        val offer = (_offerStates.value[reference] as? LoadState.Loaded)?.result ?: return
        viewModelScope.launch {
            // The item carries the offer's fields, its taxonomy names joined with |, empty text
            // for a missing image or retailer name, and OfferId(reference, externalId).
            shoppingListsRepository.countItems(
                listId,
                Offer2(
                    offer.title, offer.imageUrl?.toString().orEmpty(), offer.originalPrice, offer.discountPrice,
                    offer.retailerName.orEmpty(), retailerSlug, offer.categoryName.orEmpty(), offer.validFrom, offer.validUntil,
                    offer.taxonomies.joinToString("|") { it.name }, false, 1, OfferId(reference, externalId),
                    ShoppingListItemId.UNKNOWN, null,
                ),
            )
            // Rechecks the list mark once countItems has returned.
            updateOfferListState(reference)
        }
    }

    /** The feed's offer: prices in cents, a bundle when it holds several products. */
    private fun OfferDetailsDataRaw.toOffer(reference: String) = Offer(
        id = reference,
        title = title,
        description = description,
        imageUrl = (resources.firstOrNull() ?: products.firstNotNullOfOrNull { it.resources?.firstOrNull() })
            ?.let { runCatching { URL(it.bigger) }.getOrNull() },
        validFrom = Instant.parse(validFrom),
        validUntil = Instant.parse(validUntil),
        discountPrice = samplePrice?.now?.toDouble(),
        originalPrice = samplePrice?.was?.toDouble(),
        ref = reference,
        link = url,
        badgeText = badge?.text,
        isBundle = products.size > 1,
        productIds = products.mapNotNull { it.productId },
        retailerName = retailer?.name,
        categoryName = retailer?.retailerCategorySlug,
    )
}
