/*
 * Inserts a session row built from an envelope's session, marked unsynced with synced = 0.
 */
package events.store

import kotlinx.datetime.Instant

import nl.alroren.events.core.rfevents.PartialEnvelop
import nl.alroren.events.core.rfevents.RfEventTarget

internal suspend fun saveEnvelop(envelop: PartialEnvelop, manager: RfEventTarget, appVersion: String) {
    val sessionData = SessionData(
        uuid = envelop.session.sessionId,
        sessionStartTimestamp = Instant.parse(envelop.session.sessionStartTimestamp),
        appVersion = appVersion,
        synced = 0,
    )
    manager.sessionDao.insert(sessionData)
}
