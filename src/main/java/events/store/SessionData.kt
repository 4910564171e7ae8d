/*
 * One session_data row; syncSession resets syncErrors on success and increments it on failure.
 */
package events.store

import kotlinx.datetime.Instant

data class SessionData(
    val sessionId: String,
    val timestamp: Instant,
    val dataJson: String,
    var syncErrors: Int,
)
