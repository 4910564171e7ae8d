package events.store

import kotlinx.coroutines.flow.Flow

/** The session_data side of the event pipeline, as RfEventTarget uses it. */
interface SessionDao {
    /** The stored sessions, oldest first; emits again when a session is added or removed. */
    fun observeSessions(): Flow<List<SessionData>>

    /** Removes the session row. */
    suspend fun flush(session: SessionData)

    /**
     * Records an upload of the session: a success resets its error count and stamps the row with
     * the upload time, a failure adds one error.
     */
    suspend fun syncSession(session: SessionData, success: Boolean)
}
