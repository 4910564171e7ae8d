package events.store

import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import app.util2.FlowUtils
import inserts.InsertAdapter
import kotlinx.coroutines.flow.Flow
import app.location.EntityWriter as SessionDataMapper
import favorites.CaseDispatchFunction as ObserveSessionsLogic

class SessionStore(
    val database: RoomDatabase
) {

    /**
     * This is the plain write path that ConnectionAction uses for branch 0.
     */
    val sessionMapper = SessionDataMapper()
    /**
     * Every ConnectionAction branch other than 0 writes through this adapter.
     */
    val flowFactory = EntityUpsertAdapter<Any?>(InsertAdapter(this, 8), SessionDataMapper(this, 3))

    fun observeSessions(): Flow<List<SessionData>> =
        FlowUtils.createFlow(database, arrayOf("session_data"), ObserveSessionsLogic(this, 2))

    companion object
}
