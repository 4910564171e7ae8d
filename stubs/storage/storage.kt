// Stands for Room's RoomDatabase, which the DAOs name storage.AppDatabase.
package storage

typealias AppDatabase = androidx.room.RoomDatabase
