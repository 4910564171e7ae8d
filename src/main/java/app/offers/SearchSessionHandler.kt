/*
 * Holds three independent suspend operations on an AisleSearchViewModel and keeps no state of its
 * own. handleSearchCategory waits for category data and reports one screen event. showSnackbar
 * shows one snackbar per event and hands the ids to a callback. logSessionStart gathers collection
 * statuses and session details into an event and hands it to the publisher, which it reads through
 * short accessors.
 */
package app.offers

import analytics.EventParameter
import android.util.Log
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import com.google.firebase.sessions.SessionDetails
import app.analytics.events.AnalyticsScreen
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import model.FavoriteSnackbarEvent
import model.ListSnackbarEvent
import model.SnackbarEvent

/**
 * Handles the search category screen event, snackbar results and the session start event.
 *
 * @param viewModel Reference to the aisle search view model
 */
internal class SearchSessionHandler(
    private val viewModel: AisleSearchViewModel
) {

    /**
     * Reports the current category and subcategory of the search session.
     */
    suspend fun handleSearchCategory() {
        // Suspends until the category flow yields a non-null value, then stops collecting, so each
        // call sends exactly one screen event.
        val category = viewModel.category.filterNotNull().first()
        // Takes the subcategory flow's first value even when it is null; a null subcategory is
        // sent as an empty SUBCATEGORY_NAME.
        val subCategory = viewModel.selectedSubCategory.first()
        // The applied filter is always reported as "All", whatever the screen shows.
        viewModel.eventRouter.trackScreen(
            AnalyticsScreen.SearchSubCategory,
            AnalyticsScreen.SearchRetailerCategory,
            mapOf(
                EventParameter.SUBCATEGORY_NAME to (subCategory?.name ?: ""),
                EventParameter.CATEGORY_NAME to category.name,
                EventParameter.APPLIED_FILTER to "All"
            )
        )
    }

    /**
     * Shows the snackbar that fits the event and runs its callback when the action is performed.
     */
    suspend fun showSnackbar(
        event: SnackbarEvent,
        snackbarHostState: SnackbarHostState,
        favoriteMessage: String,
        favoriteActionLabel: String,
        onFavoriteAction: (String) -> Unit,
        listMessage: String,
        listActionLabel: String,
        onListAction: (String, String, String) -> Unit
    ) {
        // Events of any other SnackbarEvent type show nothing.
        when (event) {
            is FavoriteSnackbarEvent -> {
                // showSnackbar suspends until the snackbar goes away; only ActionPerformed runs
                // the callback, and a plain dismissal does nothing.
                val result = snackbarHostState.showSnackbar(favoriteMessage, favoriteActionLabel)
                if (result == SnackbarResult.ActionPerformed) {
                    onFavoriteAction(event.itemId)
                }
            }
            is ListSnackbarEvent -> {
                val result = snackbarHostState.showSnackbar(listMessage, listActionLabel)
                if (result == SnackbarResult.ActionPerformed) {
                    // The callback receives listId, listName and itemId in that order.
                    onListAction(event.listId, event.listName, event.itemId)
                }
            }
            else -> Unit
        }
    }

    /**
     * Logs the session start event when the session should be logged.
     */
    suspend fun logSessionStart(publisher: rp.x0_2, sessionDetails: SessionDetails) {
        // When publisher.a() is false, the method returns before reading the publisher or building
        // anything, so nothing is logged.
        if (!publisher.a()) {
            return
        }
        val installationId = rp.d0_2.a(publisher.b)
        val firebaseApp = publisher.a
        val sessionsSettings = publisher.c
        val subscribers = sp.c_2.b()

        // A missing subscriber entry gives null and maps to COLLECTION_SDK_NOT_INSTALLED; a
        // present one maps to enabled or disabled by its a.d().
        val performance = subscribers[sp.d_2.PERFORMANCE] as un.i_2?
        val performanceStatus = when {
            performance == null -> rp.j_2.COLLECTION_SDK_NOT_INSTALLED
            performance.a.d() -> rp.j_2.COLLECTION_ENABLED
            else -> rp.j_2.COLLECTION_DISABLED
        }
        // The same three-way mapping as above, applied to the CRASHLYTICS entry.
        val crashlytics = subscribers[sp.d_2.CRASHLYTICS] as un.i_2?
        val crashlyticsStatus = when {
            crashlytics == null -> rp.j_2.COLLECTION_SDK_NOT_INSTALLED
            crashlytics.a.d() -> rp.j_2.COLLECTION_ENABLED
            else -> rp.j_2.COLLECTION_DISABLED
        }
        val dataCollectionStatus = rp.k_2(performanceStatus, crashlyticsStatus, sessionsSettings.a())
        // Arguments follow the SessionDetails fields in order, then the combined status, then both
        // parts of installationId.
        val sessionInfo = rp.b1_2(
            sessionDetails.sessionId,
            sessionDetails.firstSessionId,
            sessionDetails.sessionIndex,
            sessionDetails.sessionStartTimestampUs,
            dataCollectionStatus,
            installationId.a,
            installationId.b
        )
        val sessionEvent = rp.r0_2(sessionInfo, rp.s0_2.a(firebaseApp))

        // Only a RuntimeException is caught and logged at error level, so that failure does not
        // reach the caller; other exceptions propagate.
        try {
            publisher.d.a(sessionEvent)
            Log.d("FirebaseSessions", "Successfully logged Session Start event.")
        } catch (e: RuntimeException) {
            Log.e("FirebaseSessions", "Error logging Session Start event to DataTransport: ", e)
        }
    }
}
