/*
 * Turns analytics callbacks into stored RfEvent JSON kept per session, and uploads those stored
 * events per session. onContextUpdated must come first: it sets the current sessionId and saves a
 * partial envelope of session and client data. onEvent needs that sessionId, and without it only
 * logs an error. onSessionStart deletes stale failing sessions and starts one collector over the
 * sessions flow; for each session with a stored envelope, the collector either posts its events
 * and removes them on success, or deletes a ready session that has no events. Database writes run
 * in coroutines launched on scope rather than inside the callbacks.
 */
package nl.alroren.events.core.rfevents

import analytics.AnalyticsListener
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.ContactKeys
import app.config2.Logger2
import events.store.EventDao
import events.store.EventsApi
import events.store.EventsConfig
import events.store.SessionDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class RfEventTarget(
    private val eventsDao: EventDao,
    private val sessionDao: SessionDao,
    private val scope: CoroutineScope,
    private val exceptionLogger: Logger2,
    private val eventsApi: EventsApi,
    private val clock: Clock,
    private val config: EventsConfig,
) : AnalyticsListener {
    /**
     * The single upload collector; replaced on each session start and cancelled on session end.
     */
    private var job: Job? = null
    /**
     * Null until onContextUpdated supplies a session id; events arriving before that are logged as
     * errors and not stored.
     */
    private var sessionId: String? = null

    /**
     * Starts as null and stays null until the first non-empty list arrives, because empty lists
     * are filtered out; the collector drops that initial null with filterNotNull.
     */
    private val sessions = sessionDao.observeSessions()
        // A store that emits on every row change (Room) would restart the pass after each
        // syncSession write; only a changed set of sessions restarts it.
        .distinctUntilChanged { old, new -> old.map { it.sessionId } == new.map { it.sessionId } }
        .filter { it.isNotEmpty() }
        .stateIn(scope, SharingStarted.Eagerly, null)

    /**
     * Fixed resultsType given to every Search event.
     */
    private val searchSource = "result"

    override fun onSessionStart() {
        // Runs as its own coroutine, alongside the upload collector started below.
        scope.launch { flushSessions() }

        // Cancelling first keeps at most one collector running across repeated session starts.
        job?.cancel()
        job = scope.launch {
            // collectLatest cancels a pass that is still running when a new set of sessions
            // arrives, and restarts over the new list.
            sessions.filterNotNull().collectLatest { sessions ->
                for (session in sessions) {
                    val eventJson = eventsDao.getEventsPartialEnvelopJson(session.sessionId)
                    // A session with no stored envelope JSON is skipped entirely.
                    val partialEnvelop = Json.decodeFromString<PartialEnvelop>(eventJson ?: continue)

                    val events = eventsDao.getEvents(session.sessionId)

                    // A session that is neither ready nor holding events is left alone; a ready
                    // session with no events is deleted; any session with events is uploaded.
                    if (partialEnvelop.isReady(session) || events.isNotEmpty()) {
                        if (events.isEmpty()) {
                            eventsDao.flush(session.sessionId)
                            sessionDao.flush(session)
                        } else {
                            val resp = eventsApi.postEvents(
                                RfEnvelop(
                                    session = partialEnvelop.session,
                                    client = partialEnvelop.client,
                                    events = events.map { it.event }
                                )
                            ).errorMessage()

                            if (resp.isSuccess) {
                                // The list is non-empty in this branch, so the last event's
                                // timestamp is never null here.
                                eventsDao.removeEvents(session.sessionId, events.lastOrNull()?.timestamp)
                            }
                            // Called after both success and failure, with the outcome passed in.
                            sessionDao.syncSession(session, resp.isSuccess)
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads one snapshot of the sessions. A session is deleted only when it is older than
     * maxSessionAge and also has syncErrors at or above maxSyncErrors; with maxSyncErrors 3, an
     * old session with 2 errors is kept.
     */
    private suspend fun flushSessions() {
        for (session in sessionDao.observeSessions().first()) {
            if (clock.now() - session.timestamp > config.maxSessionAge) {
                if (session.syncErrors >= config.maxSyncErrors) {
                    eventsDao.flush(session.sessionId)
                    sessionDao.flush(session)
                }
            }
        }
    }

    override fun onScreenChanged(screenName: String, childViewFocused: Boolean) {
    }

    override fun onSessionEnd() {
        // Stops uploading until the next onSessionStart starts a new collector.
        job?.cancel()
        scope.launch {
        }
    }

    override fun onEvent(event: AnalyticsEvent, data: Map<AnalyticsParam, Any?>) {
        // Converts every value to a string and keeps nulls, so toRfEvent works on text only.
        val base = data.mapValues { (_, value) -> value?.toString() }
        try {
            // Unmapped events return null and are dropped silently; a missing required param (!!)
            // or a non-numeric id makes toRfEvent throw, and the catch below logs that throw with
            // the event and its data.
            val rfEvent = toRfEvent(event, base) ?: return

            // The local copy is captured by the launched save, so a later context update cannot
            // move this event to another session.
            val sessionId = sessionId ?: error("sessionId is null")

            val eventJson = Json.encodeToString(rfEvent)

            // TIMESTAMP must parse as an ISO-8601 instant; toRfEvent has already thrown if it was
            // absent.
            val instant = Instant.parse(base[AnalyticsParam.TIMESTAMP]!!)

            scope.launch {
                eventsDao.saveEvent(sessionId, instant, rfEvent, eventJson)
            }
        } catch (e: Throwable) {
            exceptionLogger.logError(
                "Error in processing event in RfEventTarget",
                "event = $event data = $base",
                e
            )
        }
    }

    /**
     * Throws IllegalArgumentException when TIMESTAMP is absent, even for FirstOpen; source falls
     * back to "Unknown".
     */
    private fun toRfEvent(event: AnalyticsEvent, base: Map<AnalyticsParam, String?>): RfEvent? {
        val data = base.mapValues { (_, value) -> value?.toString() }

        val timestamp = data[AnalyticsParam.TIMESTAMP]
            ?: throw IllegalArgumentException("event without timestamp")
        val source = data[AnalyticsParam.SOURCE] ?: "Unknown"

        return when (event) {
            // A null or empty utm source or medium becomes "organic".
            AnalyticsEvent.EVENT_SESSION_START -> RfEvent.SessionStart(
                source = source,
                timestamp = timestamp,
                utmSource = data[AnalyticsParam.SESSION_SOURCE].takeUnless { it.isNullOrEmpty() }
                    ?: "organic",
                utmMedium = data[AnalyticsParam.SESSION_MEDIUM].takeUnless { it.isNullOrEmpty() } ?: "organic",
            )

            AnalyticsEvent.EVENT_ADSLOT_SHOWN -> RfEvent.AdSlotImpression(
                slotId = data[AnalyticsParam.SLOT_ID]!!,
                bannerId = data[AnalyticsParam.BANNER_ID]!!,
                wasFilled = true,
                timestamp = timestamp,
                source = source,
            )

            AnalyticsEvent.EVENT_ADSLOT_CLICKED -> RfEvent.AdSlotClick(
                slotId = data[AnalyticsParam.SLOT_ID]!!,
                bannerId = data[AnalyticsParam.BANNER_ID]!!,
                wasFilled = true,
                timestamp = timestamp,
                source = source,
            )

            AnalyticsEvent.EVENT_ADSLOT_NO_FILL -> RfEvent.AdSlotNoFill(
                slotId = data[AnalyticsParam.SLOT_ID]!!,
                timestamp = timestamp,
                source = source,
            )

            // A missing folder version id returns null, so the event is dropped; a non-numeric one
            // throws and is logged.
            AnalyticsEvent.EVENT_FOLDER_IMPRESSION -> RfEvent.FolderImpression(
                folderVersionId = data[AnalyticsParam.FOLDER_VERSION_ID]?.toInt()
                    ?: return null,
                position = data[AnalyticsParam.FOLDER_POSITION]!!.toInt(),
                timestamp = timestamp,
                source = source,
            )

            // is_synthetic is "true" only for the exact string "true"; absent or any other value
            // gives "false".
            AnalyticsEvent.EVENT_FOLDER_OPENED -> RfEvent.FolderOpen(
                folderVersionId = data[AnalyticsParam.FOLDER_VERSION_ID]!!.toInt(),
                position = data[AnalyticsParam.FOLDER_POSITION]?.toInt(),
                folderSessionId = data[AnalyticsParam.FOLDER_SESSION_ID],
                timestamp = timestamp,
                source = source,
                tags = mapOf(
                    "is_synthetic" to (data[AnalyticsParam.IS_SYNTHETIC] == "true").toString()
                ),
            )

            AnalyticsEvent.EVENT_FOLDER_PAGE_VIEWED -> RfEvent.FolderPageOpen(
                folderVersionId = data[AnalyticsParam.FOLDER_VERSION_ID]!!.toInt(),
                duration = data[AnalyticsParam.DURATION]!!.toInt(),
                pageNr = data[AnalyticsParam.FOLDER_PAGE]!!.toInt(),
                folderSessionId = data[AnalyticsParam.FOLDER_SESSION_ID]!!,
                timestamp = timestamp,
                source = source,
            )

            AnalyticsEvent.EVENT_OFFER_SAVED -> RfEvent.OfferSave(
                offerId = data[AnalyticsParam.OFFER_ID]!!.toInt(),
                folderSessionId = data[AnalyticsParam.FOLDER_SESSION_ID],
                timestamp = timestamp,
                source = source,
            )

            AnalyticsEvent.EVENT_OFFER_LINK_CLICKED -> RfEvent.OfferLink(
                offerId = data[AnalyticsParam.OFFER_ID]!!.toInt(),
                folderSessionId = data[AnalyticsParam.FOLDER_SESSION_ID],
                timestamp = timestamp,
                source = source,
            )

            // Splash events reuse the ad-slot types, with the fixed slot id "Loading" and the
            // splash banner id.
            AnalyticsEvent.EVENT_SPLASH_SHOWN -> RfEvent.AdSlotImpression(
                slotId = "Loading",
                bannerId = data[AnalyticsParam.SPLASH_BANNER_ID]!!,
                wasFilled = true,
                timestamp = timestamp,
                source = source,
            )

            AnalyticsEvent.EVENT_SPLASH_CLICKED -> RfEvent.AdSlotClick(
                slotId = "Loading",
                bannerId = data[AnalyticsParam.SPLASH_BANNER_ID]!!,
                wasFilled = true,
                timestamp = timestamp,
                source = source,
            )

            // A missing or non-numeric offer id becomes 0, where OfferSave and OfferLink throw
            // instead.
            AnalyticsEvent.EVENT_OFFER_OPENED -> RfEvent.OfferOpen(
                offerId = data[AnalyticsParam.OFFER_ID]?.toIntOrNull() ?: 0,
                folderSessionId = data[AnalyticsParam.FOLDER_SESSION_ID],
                timestamp = timestamp,
                source = source,
            )

            // Both events produce the same type; size defaults to "small".
            AnalyticsEvent.EVENT_OFFER_SHOWN,
            AnalyticsEvent.EVENT_OFFER_LIST_SHOWN,
            -> RfEvent.OfferImpression(
                offerId = data[AnalyticsParam.OFFER_ID]?.toIntOrNull() ?: 0,
                folderSessionId = data[AnalyticsParam.FOLDER_SESSION_ID],
                size = data[AnalyticsParam.SIZE] ?: "small",
                timestamp = timestamp,
                source = source,
            )

            AnalyticsEvent.EVENT_TAG_OVERVIEW_OPENED -> RfEvent.TagOverviewOpen(
                tagName = data[AnalyticsParam.TAG_NAME] ?: "",
                timestamp = timestamp,
                source = source,
            )

            AnalyticsEvent.EVENT_SEARCH -> RfEvent.Search(
                query = data[AnalyticsParam.SEARCH_STRING]!!,
                resultsType = searchSource,
                timestamp = timestamp,
                source = source,
            )

            // Uses INSTALL_TIME as the event timestamp instead of TIMESTAMP, with utm fixed to
            // "organic".
            AnalyticsEvent.EVENT_FIRST_OPEN -> RfEvent.FirstOpen(
                utmSource = "organic",
                utmMedium = "organic",
                timestamp = data[AnalyticsParam.INSTALL_TIME]!!,
                source = source,
            )

            else -> null
        }
    }

    override fun onContextUpdated(context: LinkedHashMap<ContactKeys, String>) {
        // Set before the try, so the new id, or null when the key is absent, applies even if
        // building the envelope fails.
        sessionId = context[ContactKeys.SESSION_ID]
        try {
            val partialEnvelop = PartialEnvelop(
                session = RfSession(context),
                client = RfClient(context)
            )
            val json = Json.encodeToString(partialEnvelop)
            // The upload pass skips any session whose envelope was never saved, so events for it
            // wait until this save has run.
            scope.launch {
                eventsDao.saveEventsPartialEnvelop(
                    partialEnvelop = partialEnvelop,
                    eventJson = json,
                )
            }
        } catch (e: Throwable) {
            exceptionLogger.logError(
                "Error in updating session of RfEventTarget",
                "context = $context",
                e
            )
        }
    }

    companion object
}
