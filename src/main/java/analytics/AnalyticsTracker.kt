/*
 * Collects app analytics events and sends each one to every listener in targets, adding a
 * timestamp and, for most calls, the current session's source fields. Session and device context
 * is kept as strings keyed by ContactKeys in valueStore. loadStoredValues fills that map from
 * keyValueStore, and trackParams writes chosen keys back on the IO scope. Lifecycle ON_START
 * either resumes the session with a new episode or starts a new session, and ON_STOP closes the
 * episode and adds its seconds to the session total. While an episode runs, a loop on the main
 * scope refreshes the last-activity time, and the next start uses it to check whether 15 minutes
 * have passed.
 */
package analytics

import analytics.AnalyticsParam.*
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.analytics.events.AdvertisingIdProvider
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter
import app.analytics.events.FolderAnalyticsParams
import app.analytics.events.SettingKey
import app.config2.AsyncStore
import app.device.DeviceStateProvider
import app.featureflags.RemoteConfigSource
import app.folder5.AdSlotId
import app.folder5.CategoryBrandLabel
import app.folder5.OfferId
import app.folder5.Ordering
import app.folder5.VersionId
import app.logging.AppLog
import app.ui2.AnalyticsFieldKeys
import app.ui2.truncateAtPipe
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

/**
 * The constructor's listener list is copied and snowPlowTarget is appended at the end.
 * snowPlowTarget therefore receives every event, screen change and context update, as well as the
 * item views sent to it directly.
 */
class AnalyticsTracker(
    private val clock: Clock,
    private val advertisingIdProvider: AdvertisingIdProvider,
    internal val deviceStateProvider: DeviceStateProvider,
    private val keyValueStore: AsyncStore,
    targets: List<AnalyticsListener>,
    private val snowPlowTarget: ScreenHost,
    private val remoteConfig: RemoteConfigSource,
) : EventRouter {

    companion object {
        /**
         * The interval between last-activity refreshes in the episode loop, so the stored last
         * activity can trail the real end of an episode by about this much.
         */
        val DEFAULT_TIMEOUT: Duration = 2.seconds
    }

    private val activeJob = Job()
    /**
     * Storage writes and install setup are launched here, so they finish after the calling method
     * returns, with no fixed order relative to later calls.
     */
    private val ioScope = CoroutineScope(Dispatchers.IO)
    /**
     * The episode heartbeat runs on the main dispatcher.
     */
    private val loopScope = CoroutineScope(Dispatchers.Main)
    private val eventFlow = MutableSharedFlow<TrackingEvent>()
    val events: SharedFlow<TrackingEvent> = eventFlow

    /**
     * Listeners are called in list order, with snowPlowTarget last.
     */
    internal val targets: ArrayList<AnalyticsListener> = ArrayList(targets + snowPlowTarget)
    /**
     * In-memory copy of the persisted context. dispatchParams hands this same map, not a copy, to
     * each listener.
     */
    internal val valueStore = LinkedHashMap<ContactKeys, String>()
    private val pendingValues = LinkedHashMap<ContactKeys, String>()
    private var episodeJob: Job? = null

    /**
     * Suspends for one read per key. A key that has no stored value is removed, so afterwards the
     * map matches the store for every ContactKeys entry.
     */
    suspend fun loadStoredValues() {
        ContactKeys.entries.forEach { key ->
            val fieldKey = AnalyticsFieldKeys.fieldKey(key)
            val stored = keyValueStore.loadString(fieldKey)
            if (stored != null) {
                valueStore[key] = stored
            } else {
                valueStore.remove(key)
            }
        }
    }

    /**
     * This runs on every new session. INSTALL_TIME and INSTALL_ID are set only when absent, so they
     * stay the same across sessions.
     */
    internal suspend fun initializeInstall(isLocationConsentGiven: Boolean) {
        // getOrPut keeps the first recorded time once it exists in the map.
        valueStore.getOrPut(ContactKeys.INSTALL_TIME) { clock.now().toString() }
        // The install id is taken from the advertising id only when no id is held yet.
        if (valueStore[ContactKeys.INSTALL_ID] == null) {
            val advertisingId: UUID = advertisingIdProvider.getAdvertisingId()
            valueStore[ContactKeys.INSTALL_ID] = advertisingId.toString()
        }
        val deviceInfo = deviceStateProvider.getDeviceInfo()
        valueStore[ContactKeys.DEVICE_TYPE] = deviceInfo.deviceType.name
        valueStore[ContactKeys.OS_VERSION] = deviceInfo.osVersion
        valueStore[ContactKeys.APP_VERSION] = "7.3.9"
        valueStore[ContactKeys.DEVICE_MODEL] = Build.MODEL
        // Reset to false on every call, whatever value was stored before.
        valueStore[ContactKeys.IS_LOGGED_IN] = false.toString()
        valueStore[ContactKeys.PLATFORM] = "android"
        valueStore[ContactKeys.IS_LOCATION_CONSENT_GIVEN] = (isLocationConsentGiven).toString()
        // Persists the nine keys but does not call dispatchParams, so listeners see them only on
        // the next dispatch.
        trackParams(
            ContactKeys.INSTALL_TIME,
            ContactKeys.INSTALL_ID,
            ContactKeys.DEVICE_TYPE,
            ContactKeys.OS_VERSION,
            ContactKeys.APP_VERSION,
            ContactKeys.DEVICE_MODEL,
            ContactKeys.IS_LOGGED_IN,
            ContactKeys.PLATFORM,
            ContactKeys.IS_LOCATION_CONSENT_GIVEN
        )
    }

    /**
     * isOffer true gives "offer" and false gives "hyperlink". Null ids become null values rather
     * than being left out.
     */
    fun buildClickoutParams(
        versionId: VersionId?,
        category: String?,
        retailer: String?,
        offerId: OfferId?,
        isOffer: Boolean,
    ): Map<AnalyticsParam, Any?> = mapOf(
        FOLDER_VERSION_ID to versionId?.value,
        CATEGORY_NAME to category,
        RETAILER_NAME to retailer,
        OFFER_ID to offerId?.value,
        CLICKOUT_TYPE to if (isOffer) "offer" else "hyperlink",
    )

    override fun trackViewOpen(screenName: AnalyticsScreen, source: AnalyticsScreen, params: Map<AnalyticsParam, Any?>?) {
        // Later maps win on duplicate keys, so the source fields override the same keys in params.
        // trackEvent then overrides TIMESTAMP again.
        trackEvent(AnalyticsEvent.VIEW_OPEN, mapOf(SCREEN_NAME to screenName.name) + (params ?: emptyMap()) + buildSourceParams(source))
    }

    fun trackParams(vararg params: ContactKeys) {
        // Each call launches its own coroutine, and the value is read when that coroutine runs,
        // not at call time. A null value deletes the stored key, which is how removals are
        // persisted.
        ioScope.launch {
            params.forEach { key ->
                val value = valueStore[key]
                if (value != null) {
                    keyValueStore.saveString(AnalyticsFieldKeys.fieldKey(key), value)
                } else {
                    keyValueStore.remove(AnalyticsFieldKeys.fieldKey(key))
                }
            }
        }
    }


    /** Tracks [event] with the source screen and session parameters added to [data]. */
    fun trackEvent(source: AnalyticsScreen, data: Map<AnalyticsParam, Any?>, event: AnalyticsEvent) =
        trackEvent(event, data + buildSourceParams(source))

    /** A start from an ad link begins a new session that carries the link's campaign. */
    override fun openedFromAd(utmSource: String, utmMedium: String, utmCampaign: String) =
        startSession(utmSource, utmMedium, utmCampaign, true)

    /**
     * TIMESTAMP is added last, so it replaces any TIMESTAMP already in data, including the one
     * from buildSourceParams. Every listener receives the same map.
     */
    override fun trackEvent(event: AnalyticsEvent, data: Map<AnalyticsParam, Any?>) {
        val dataWithTime = data + (TIMESTAMP to clock.now().toString())
        AppLog.logger.verbose("event ${event.name} parameters: ${dataWithTime.map { "${it.key}=${it.value}" }}")
        targets.forEach { it.onEvent(event, dataWithTime) }
    }

    private fun startEpisode() {
        // Closing any open episode first counts its time before EPISODE_START is overwritten.
        endEpisode(clock.now())
        AppLog.logger.debug("start episode")
        valueStore[ContactKeys.EPISODE_START] = clock.now().toString()
        trackParams(ContactKeys.EPISODE_START)
        // Keeps the last-activity timestamp fresh while the episode runs.
        episodeJob = loopScope.launch {
            // The loop ends only when endEpisode cancels episodeJob. Each pass also persists the
            // refreshed value.
            while (isActive) {
                valueStore[ContactKeys.SESSION_LAST_ACTIVITY] = clock.now().toString()
                trackParams(ContactKeys.SESSION_LAST_ACTIVITY)
                delay(DEFAULT_TIMEOUT)
            }
        }
    }

    /**
     * Closes the current episode and reports the end of the previous session if there was one. It
     * then writes fresh session values, pushes them to listeners, opens an episode, persists the
     * values and sends SESSION_START. The send argument is not read here.
     */
    fun startSession(
        source: String,
        medium: String,
        campaign: String,
        send: Boolean
    ) {
        // Ending the episode first adds its seconds to SESSION_TOTAL_DURATION before that value is
        // read for SESSION_END and then reset to "0".
        endEpisode(clock.now())
        val currentSessionCount = valueStore[ContactKeys.SESSION_COUNT]
        // With no stored count, as on a first run, no SESSION_END is sent.
        currentSessionCount?.let {
            val duration = valueStore[ContactKeys.SESSION_TOTAL_DURATION]?: "0"
            // Only the route's last segment is matched: "main/OfferDetails" becomes
            // "OfferDetails", which maps to Offer. A null or unlisted segment maps to Unknown.
            val lastScreen = valueStore[ContactKeys.LAST_SCREEN]?.substringAfterLast("/")
            val screen = when (lastScreen) {
                "Splash" -> AnalyticsScreen.Loading
                "OnboardingAccount" -> AnalyticsScreen.OnBoarding
                "OnboardingCookieWall" -> AnalyticsScreen.OnBoarding
                "OnboardingNotifications" -> AnalyticsScreen.OnBoarding
                "OnboardingTargeting" -> AnalyticsScreen.OnBoarding
                "Home" -> AnalyticsScreen.HomeDiscover
                "FavoriteFoldersOverview" -> AnalyticsScreen.HomeFavorites
                "AllFoldersOverview" -> AnalyticsScreen.AllNewFolders
                "LocalFoldersOverview" -> AnalyticsScreen.HomeLocal
                "OfferOverview" -> AnalyticsScreen.Offers
                "ShoppingListDetails" -> AnalyticsScreen.ShoppingList
                "betaOptions" -> AnalyticsScreen.BetaOptions
                "CategoryDetails" -> AnalyticsScreen.Category
                "CategoryOverview" -> AnalyticsScreen.CategoryFolders
                "AisleDetails" -> AnalyticsScreen.Aisle
                "ProductCategory" -> AnalyticsScreen.Retailer
                "LoyaltyCardDetails" -> AnalyticsScreen.LoyaltyCard
                "giveAwayDialog" -> AnalyticsScreen.giveAwayDialog
                "Menu" -> AnalyticsScreen.Menu
                "OfferDetails" -> AnalyticsScreen.Offer
                "FolderDetails" -> AnalyticsScreen.Folder
                "SearchResultsFolders" -> AnalyticsScreen.Search
                "SearchResultsOffers" -> AnalyticsScreen.Search
                else -> AnalyticsScreen.Unknown
            }
            trackEvent(screen, mapOf(SESSION_COUNT to currentSessionCount, SESSION_DURATION to duration), AnalyticsEvent.SESSION_END)
        }
        valueStore[ContactKeys.SESSION_ID] = UUID.randomUUID().toString()
        valueStore[ContactKeys.SESSION_TIME] = clock.now().toString()
        // A stored "4" becomes "5". A missing or non-numeric count starts at 1.
        valueStore[ContactKeys.SESSION_COUNT] = (currentSessionCount?.toIntOrNull()?.plus(1) ?: 1).toString()
        valueStore[ContactKeys.SESSION_TOTAL_DURATION] = "0"
        valueStore[ContactKeys.SESSION_CAMPAIGN] = campaign
        valueStore[ContactKeys.SESSION_SOURCE] = source
        valueStore[ContactKeys.SESSION_MEDIUM] = medium
        // The test group is read from remoteConfig once per session start.
        valueStore[ContactKeys.TEST_GROUP] = remoteConfig.testGroup
        // Listeners get the new session values before SESSION_START is sent.
        dispatchParams()
        AppLog.logger.info("session active")
        // startEpisode calls endEpisode again, but EPISODE_START was already removed, so that call
        // only cancels the old heartbeat.
        startEpisode()
        trackParams(
            ContactKeys.SESSION_ID,
            ContactKeys.SESSION_TIME,
            ContactKeys.SESSION_COUNT,
            ContactKeys.SESSION_TOTAL_DURATION,
            ContactKeys.SESSION_CAMPAIGN,
            ContactKeys.SESSION_SOURCE,
            ContactKeys.SESSION_MEDIUM,
            ContactKeys.TEST_GROUP
        )
        // SESSION_START is sent with source Unknown, and its count is the value just incremented.
        trackEvent(AnalyticsScreen.Unknown, mapOf(SESSION_COUNT to valueStore[ContactKeys.SESSION_COUNT]), AnalyticsEvent.SESSION_START)
        // This runs off the calling thread, so install values may be stored after SESSION_START is
        // sent and after the dispatchParams call above.
        ioScope.launch {
            // The consent flag comes from the value already held, and is false when none is
            // present.
            initializeInstall(valueStore[ContactKeys.IS_LOCATION_CONSENT_GIVEN]?.toBoolean() ?: false)
        }
    }

    /**
     * Cancels the heartbeat, then, only if an episode is open, adds its whole seconds to
     * SESSION_TOTAL_DURATION and clears EPISODE_START. With no open episode it returns right after
     * the cancel.
     */
    internal fun endEpisode(now: Instant) {
        episodeJob?.cancel()
        val episodeStart =
            valueStore[ContactKeys.EPISODE_START] ?: return

        val start = try {
            // A start time that cannot be parsed is replaced by now, giving a zero-length episode.
            Instant.parse(episodeStart)
        } catch (e: Exception) {
            now
        }
        val episodeDuration = now - start
        val oldTime = valueStore[ContactKeys.SESSION_TOTAL_DURATION]?.toInt()?:0
        // Start 10:00:00 and now 10:02:30 give 150 seconds, so an old total of "60" becomes "210".
        val newTime = oldTime + episodeDuration.inWholeSeconds
        valueStore[ContactKeys.SESSION_TOTAL_DURATION] = newTime.toString()
        valueStore.remove(ContactKeys.EPISODE_START)
        // EPISODE_START is now absent, so trackParams deletes it from the store.
        trackParams(ContactKeys.SESSION_TOTAL_DURATION, ContactKeys.EPISODE_START)
        AppLog.logger.debug("closed episode of ${episodeDuration} seconds, session time: $newTime" )
    }

    fun setSubscribedTopics(subscribedTopics: Set<String>) {
        // Topics are joined with "|", so {"a","b"} gives "a|b" in set iteration order. The value
        // goes to listeners only.
        valueStore[ContactKeys.SUBSCRIBED_TOPICS] = subscribedTopics.joinToString("|")
        dispatchParams()
    }

    internal fun dispatchParams() {
        // Listeners get the live map, so later changes are visible through it.
        targets.forEach { it.onContextUpdated(valueStore) }
    }

    /** The source screen, time and session parameters that events from [source] carry. */
    fun screenSourceParams(source: AnalyticsScreen): Map<AnalyticsParam, Any?> = buildSourceParams(source)

    /**
     * Session fields are null until startSession has run or loadStoredValues has restored them.
     */
    override fun buildSourceParams(source: AnalyticsScreen): Map<AnalyticsParam, Any?> = mapOf(
        SOURCE to source.name,
        TIMESTAMP to clock.now().toString(),
        SESSION_ID to valueStore[ContactKeys.SESSION_ID],
        SESSION_SOURCE to valueStore[ContactKeys.SESSION_SOURCE],
        SESSION_CAMPAIGN to valueStore[ContactKeys.SESSION_CAMPAIGN],
        SESSION_MEDIUM to valueStore[ContactKeys.SESSION_MEDIUM],
    )

    /**
     * Returns the first FirebaseTracker in targets, or null if there is none.
     */
    fun firebaseTracker(): AnalyticsListener? = targets.filterIsInstance<FirebaseTracker>().firstOrNull()

    /**
     * Returns the first ScreenHost in targets. This is snowPlowTarget unless an earlier listener
     * from the constructor list is also a ScreenHost.
     */
    fun snowplowTracker(): ScreenHost? = targets.filterIsInstance<ScreenHost>().firstOrNull()

    override fun findKTarget(): AnalyticsListener? = firebaseTracker()

    override fun getSnowPlowTarget(): ScreenHost? = snowplowTracker()

    fun trackAdClicked(slotId: AdSlotId, adId: String, source: AnalyticsScreen) {
        trackEvent(
            source, mapOf(AnalyticsParam.SLOT_ID to "$source - ${slotId.id}", AnalyticsParam.BANNER_ID to adId), AnalyticsEvent.AD_CLICKED
        )
    }

    fun trackAdImpression(slotId: AdSlotId, adId: String, source: AnalyticsScreen) {
        trackEvent(
            source, mapOf(
                AnalyticsParam.SLOT_ID to "$source - ${slotId.id}", AnalyticsParam.BANNER_ID to adId
            ), AnalyticsEvent.AD_IMPRESSION
        )
    }

    fun trackAdNotFilled(slotId: AdSlotId, source: AnalyticsScreen) {
        trackEvent(source, mapOf(AnalyticsParam.SLOT_ID to "$source - ${slotId.id}"), AnalyticsEvent.AD_NOT_FILLED)
    }

    override fun onScreenChanged(
        screenRoute: String,
        childViewFocused: Boolean,
    ) {
        // Listeners get only the route's last segment, while LAST_SCREEN stores the full route and
        // startSession trims it later.
        targets.forEach { it.onScreenChanged(screenRoute.substringAfterLast("/"), childViewFocused) }
        if (activeJob.isActive) {
            valueStore[ContactKeys.LAST_SCREEN] = screenRoute
            trackParams(ContactKeys.LAST_SCREEN)
        }
    }

    fun trackContentShare(itemType: String, itemDescription: String, source: AnalyticsScreen) {
        trackEvent(
            source,
            mapOf(AnalyticsParam.ITEM_TYPE to itemType, AnalyticsParam.ITEM_DESCRIPTION to itemDescription),
            AnalyticsEvent.CONTENT_SHARE
        )
    }

    fun trackDistancePreference(radius: Int, source: AnalyticsScreen) {
        trackEvent(
            source, mapOf(AnalyticsParam.DISTANCE to radius.toString()), AnalyticsEvent.DISTANCE_PREFERENCE
        )
    }

    fun trackDnrOpen(retailerPermaName: String) {
        trackEvent(AnalyticsScreen.DnrOverview, mapOf(AnalyticsParam.RETAILER_NAME to retailerPermaName), AnalyticsEvent.DNR_OPEN)
    }

    fun trackProductImpression(
        productId: String,
        offerId: String,
        source: AnalyticsScreen,
        retailer: String?,
        category: String?
    ) {
        // Null retailer or category values are sent as null entries.
        trackEvent(
            source, mapOf(
                AnalyticsParam.PRODUCT_ID to productId,
                AnalyticsParam.OFFER_ID to offerId,
                AnalyticsParam.RETAILER_NAME to retailer,
                AnalyticsParam.CATEGORY_NAME to category
            ), AnalyticsEvent.PRODUCT_IMPRESSION
        )
    }

    fun setSubscriptions(
        favoriteCategories: List<Any>,
        isFavoriteCatsSubscribed: Boolean
    ) {
        valueStore[ContactKeys.SUBSCRIBED_RETAILERS] = isFavoriteCatsSubscribed.toString()
        valueStore[ContactKeys.SUBSCRIBED_CATEGORIES] = favoriteCategories.joinToString("|")
        trackParams(ContactKeys.SUBSCRIBED_RETAILERS, ContactKeys.SUBSCRIBED_CATEGORIES)
        dispatchParams()
    }

    /**
     * Sends FOLDER_OPEN, reports the item view to snowPlowTarget and returns the new folder
     * session id. Callers can pass that id back as folderSessionId in the offer methods.
     */
    fun trackFolderOpen(folderId: VersionId, retailer: String?, category: String?, poolId: String?, pageCount: Int, selected: Int?, source: AnalyticsScreen, fallback: Boolean, folderName: String): UUID {
        val folderSessionId = UUID.randomUUID()
        trackEvent(source, buildMap {
            put(FOLDER_VERSION_ID, folderId.value)
            put(RETAILER_NAME, retailer)
            put(CATEGORY_NAME, category)
            put(FOLDER_PAGE_COUNT, pageCount.toString())
            // selected is reported one higher, so 0 becomes "1". A null selected gives a null
            // position.
            put(FOLDER_POSITION, selected?.plus(1)?.toString())
            put(FOLDER_SESSION_ID, folderSessionId.toString())
            put(IS_SYNTHETIC, fallback.toString())
        }, AnalyticsEvent.FOLDER_OPEN)
        // A null retailer, category or pool id becomes an empty string for snowPlowTarget.
        val folderAnalyticsParams = FolderAnalyticsParams(folderId, retailer?: "", category?: "", poolId?: "", folderName)
        snowPlowTarget.trackItemView(folderAnalyticsParams)
        return folderSessionId
    }


    override fun trackItemAddedToList(itemName: String, listName: String) {
        trackEvent(
            AnalyticsScreen.ShoppingList, mapOf(AnalyticsParam.ITEM_NAME to itemName, AnalyticsParam.LIST_NAME to listName), AnalyticsEvent.ITEM_ADDED_TO_LIST
        )
    }

    override fun trackOfferAddedToList(
        offerTitle: String,
        offerId: OfferId,
        offerPos: Int,
        folderId: VersionId,
        retailerPermaName: String,
        categoryPermaName: String,
        taxonomyIdPath: String?,
        listName: String,
        pageId: Int?,
        source: AnalyticsScreen,
        folderSessionId: String?
    ) {
        // The offer position is passed as an Int, while the page id is converted to a string or
        // left null.
        trackEvent(
            source, mapOf(
                AnalyticsParam.OFFER_TITLE to offerTitle,
                AnalyticsParam.RETAILER_NAME to retailerPermaName,
                AnalyticsParam.CATEGORY_NAME to categoryPermaName,
                AnalyticsParam.PAGE_ID to pageId?.toString(),
                AnalyticsParam.TAXONOMY_ID_PATH to taxonomyIdPath?.let(::truncateAtPipe),
                AnalyticsParam.LIST_NAME to listName,
                AnalyticsParam.OFFER_ID to offerId.value,
                AnalyticsParam.OFFER_POSITION to offerPos,
                AnalyticsParam.FOLDER_SESSION_ID to folderSessionId,
                AnalyticsParam.FOLDER_VERSION_ID to folderId.value),
            AnalyticsEvent.OFFER_ADDED_TO_LIST)
    }

    fun trackOfferImpression(
        offerId: OfferId,
        folderSessionId: String?,
        size: ImpressionSize,
        appliedFilters: String?,
        source: AnalyticsScreen
    ) {
        // This call skips buildSourceParams, so the session fields are absent and only SOURCE is
        // set from the screen.
        trackEvent(AnalyticsEvent.OFFER_IMPRESSION, mapOf(
            AnalyticsParam.OFFER_ID to offerId.value,
            AnalyticsParam.FOLDER_SESSION_ID to folderSessionId,
            AnalyticsParam.SIZE to size.value,
            AnalyticsParam.APPLIED_FILTER to appliedFilters,
            AnalyticsParam.SOURCE to source.name
        ))
    }

    /**
     * RETAILER_ADDED_TO_FAVORITES carries both names together with the source fields.
     */
    fun trackRetailerAddedToFavorites(retailerPermaName: String, categoryPermaName: String, source: AnalyticsScreen) {
        trackEvent(source,
            mapOf(AnalyticsParam.RETAILER_NAME to retailerPermaName,
                AnalyticsParam.CATEGORY_NAME to categoryPermaName)
            , AnalyticsEvent.RETAILER_ADDED_TO_FAVORITES)
    }

    override fun trackSettingChanged(setting: SettingKey, value: String) {
        trackEvent(AnalyticsEvent.SETTING_CHANGED, mapOf(
            AnalyticsParam.KEY to setting.name.lowercase(),
            AnalyticsParam.VALUE to value)
        )
    }

    fun trackSortPreference(sortPreference: Ordering, source: AnalyticsScreen) {
        trackEvent(
            source,
            mapOf(
                AnalyticsParam.SORT to sortPreference.name.lowercase()
            ),
            AnalyticsEvent.SORT_PREFERENCE
        )
    }

    fun trackTagAddedToFavorites(
        tag: CategoryBrandLabel,
        source: AnalyticsScreen
    ) {
        trackEvent(source,
            mapOf(AnalyticsParam.TAG_NAME to tag.name)
            , AnalyticsEvent.TAG_ADDED_TO_FAVORITES)
    }

    override fun setLocation(postalCode: String, locationSource: String) {
        // The location is pushed to listeners at once, through dispatchParams, rather than through
        // trackParams.
        valueStore[ContactKeys.POSTAL_CODE] = postalCode
        valueStore[ContactKeys.LOCATION_SRC] = locationSource
        dispatchParams()
    }

    /**
     * Only ON_START and ON_STOP do anything. Every other lifecycle event is ignored.
     */
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {
        val localTargets = targets
        when (event) {
            Lifecycle.Event.ON_START -> {
                if (activeJob.isActive) {
                    // A missing session id or session time always starts a new "direct" session.
                    if (valueStore[ContactKeys.SESSION_ID] == null || valueStore[ContactKeys.SESSION_TIME] == null) {
                            startSession("direct", "", "", true)
                    } else {
                        val lastFocus = try {
                            // A missing value makes the !! throw, and the catch turns it into
                            // null. A missing or unparsable last activity therefore also starts a
                            // new session.
                            Instant.parse(valueStore[ContactKeys.SESSION_LAST_ACTIVITY]!!)
                        } catch (e: Exception) {
                            null
                        }
                        if (lastFocus != null) {
                            // With last activity at 10:00, a start at 10:10 resumes with a new
                            // episode, while a start at 10:20 begins a new session.
                            val sessionDuration = lastFocus + 15.minutes
                            if (sessionDuration > clock.now()) {
                                    startEpisode()
                            } else {
                                startSession( "direct", "", "", true)
                            }
                        } else {
                                startSession( "direct", "", "", true)
                        }
                    }
                    // Each listener is told a session started, whether the session was resumed or
                    // newly created.
                    localTargets.forEach {
                        it.onSessionStart()
                    }
                }
            }
            Lifecycle.Event.ON_STOP -> {
                // Stopping closes the episode, which also cancels the heartbeat, so
                // SESSION_LAST_ACTIVITY keeps its last value until the next start.
                endEpisode(clock.now())
                localTargets.forEach {
                    it.onSessionEnd()
                }
            }
            else -> {}
        }
    }

    /** The scope the app-opened work runs in. */
    val scope: CoroutineScope get() = ioScope

    /** Completed once the app-opened work has loaded the stored values and started the session. */
    val readyGate: CompletableJob = Job()

    /** Emits when a session starts over (app opened, login changed); collectors react to the emission alone. */
    val sessionResetFlow = MutableSharedFlow<Any>(extraBufferCapacity = 1)
}
