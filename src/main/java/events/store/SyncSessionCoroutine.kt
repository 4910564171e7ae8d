/*
 * Runs sendEventsContinuation for the current session, either in an endless timed loop or once.
 */
package events.store

import kotlinx.coroutines.delay

import nl.alroren.events.core.rfevents.RfEventTarget

internal suspend fun syncSession(manager: RfEventTarget) {
    // The first pass waits one full interval; the loop ends only when the coroutine is cancelled
    // at a delay call.
    delay(manager.config.syncInterval)
    while (true) {
        // When there is no current session, this pass is skipped until the next interval.
        manager.sessions.currentSession.value?.let { session ->
            quietly(manager.exceptionLogger, "Error in syncing session") {
                sendEventsContinuation(
                    manager = manager,
                    sessionData = session,
                )
            }
        }
        delay(manager.config.syncInterval)
    }
}
internal suspend fun syncSessionOnce(manager: RfEventTarget) {
    manager.sessions.currentSession.value?.let { session ->
        quietly(manager.exceptionLogger, "Error in syncing session") {
            sendEventsContinuation(
                manager = manager,
                sessionData = session,
            )
        }
    }
}
