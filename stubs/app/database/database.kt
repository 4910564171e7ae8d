// Stands for Room under app.database: JournalMode is RoomDatabase.JournalMode.
package app.database

typealias JournalMode = androidx.room.RoomDatabase.JournalMode
