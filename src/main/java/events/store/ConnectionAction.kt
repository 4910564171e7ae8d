package events.store

import androidx.sqlite.SQLiteConnection

/**
 * Applies one session write to the caller's connection and opens no transaction of its own.
 */
class ConnectionAction(val store: SessionStore, val session: SessionData, val branch: Int) : (SQLiteConnection) -> Unit {

    override fun invoke(conn: SQLiteConnection) {
        // Branch 0 writes through the session mapper, every other branch upserts
        if(branch==0) {
            store.sessionMapper.write(conn, session)
        } else {
            store.flowFactory.upsert(conn, session)
        }
    }
}
