package events.store

import androidx.room.RoomDatabase
import app.database.migrations.TypeConverters as EventsTypeConverters
import inserts.InsertAdapter

class EventDataStore(val database: RoomDatabase) {

    val buffer = EventsTypeConverters()

    /**
     * Each is created once with the store, so every caller reads the same instance.
     */
    val changes = InsertAdapter(this, 7)

    companion object
}
