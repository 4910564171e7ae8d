/*
 * Top-level suspend helpers, each driven by one Boolean flag. Three react to a login change: one
 * writes the OneSignal login tag, one pushes the user id and session to the integration SDKs, and
 * one emits a LoginStateEvent on the analytics session-reset flow. The other two move a pager by
 * one page or adjust a text selection. AppInitializerImpl's login listener calls setLoggedInTag.
 */
package app.core

import analytics.AnalyticsTracker as EventRouterImpl
import events.LoginStateEvent
import app.privacy.AuthIntegration as UserIdSyncManager

import app.util2.ja

import app.navigation3.f1_2

import w4.j0_2
import w4.y0_2

// Mirrors the login state into the OneSignal "is_logged_in" tag.
internal suspend fun setLoggedInTag(
    initializer: AppInitializerImpl,
    loggedIn: Boolean,
) {
    (initializer.oneSignalWrapper as OneSignalManager).setTag("is_logged_in", loggedIn.toString())
}

// Moves the pager one page forward or back.
internal suspend fun updatePageCount(
    item: b50.e_2,
    increment: Boolean,
) {
    // For example, if item.d.b() reads 3 and increment is false, g receives 2.
    val delta = if (increment) 1 else -1
    v1.d0_2.g(item, item.d.b() + delta, null, 6)
}

// Collapses the selection to its end when requested and brings the current range into view.
internal suspend fun refreshTextRange(
    state: f1_2,
    collapse: Boolean,
) {
    // A range is computed only when y0_2.c reports false for the selection; otherwise range is
    // null and the function returns below without touching the selection manager.
    val range = if (!y0_2.c(state.p().b)) {
        val current = ja.b(state.p())
        if (collapse) {
            val e = y0_2.e(state.p().b)
            // j0_2.b(e, e) gives a range whose start and end are both the old end, so the
            // selection collapses to a caret.
            val value = f1_2.g(state.p().a, j0_2.b(e, e))
            state.c.invoke(value)
            state.t(z1.h0_2.None)
        }
        // current was captured before the collapse, so the range returned is the selection as it
        // was beforehand.
        current
    } else {
        null
    }
    if (range == null) {
        return
    }
    val selectionManager = state.g
    // With no selection manager attached, the range is computed but nothing is requested.
    if (selectionManager != null) {
        val request = p1.b_2.a(range)
        (selectionManager as m4.o_2).a(request)
    }
}

// Pushes the current user id and session to the integration SDKs after a login change.
internal suspend fun updateUserIds(
    syncManager: UserIdSyncManager,
    loggedIn: Boolean,
) {
    val logger = y80.a_2.a
    logger.k("login changed: $loggedIn -- updating userid sdks")
    val emitter = syncManager.integrationsManager
    val callback = syncManager.activity
    val conversionListener = syncManager.authManager
    val userId = conversionListener.getUserId()
    logger.k("sendUserId = $userId")
    val createPlaceholder = emitter.userProfileApi
    val manager = createPlaceholder.userProfileSDK.idManager
    // When getUserId returns null the map is empty, so the id manager is given no gigya_id entry.
    val externalUserIds = buildMap {
        if (userId != null) {
            put("gigya_id", userId)
        }
    }
    manager.setExternalUserIds(externalUserIds)
    // The mask 0x30 and the value 32 equal UI_MODE_NIGHT_MASK and UI_MODE_NIGHT_YES, the same
    // check start makes with named constants.
    val nightMode = (callback.resources.configuration.uiMode and 0x30) == 32
    emitter.updateSession(callback, conversionListener.getToken(), nightMode)
}

/**
 * The flow written here is the one AppInitializerImpl exposes as its sessionResetFlow.
 */
internal suspend fun emitSessionReset(
    analytics: EventRouterImpl,
    loggedIn: Boolean,
) {
    val mutableStateFlow = analytics.sessionResetFlow
    val event = LoginStateEvent(loggedIn)
    mutableStateFlow.emit(event)
}
