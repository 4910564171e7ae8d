// Stands for Room runtime classes that the database code names under app.folders: EntityAdapter is
// EntityDeleteOrUpdateAdapter (invoke is its bind, write and delete its handle), RefreshAdapter is
// EntityUpsertAdapter.
package app.folders

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.RoomDatabase

abstract class EntityAdapter : EntityDeleteOrUpdateAdapter<Any?>() {
    abstract operator fun invoke(statement: SQLiteStatement, item: Any?)
    final override fun bind(statement: SQLiteStatement, entity: Any?) = invoke(statement, entity)
    fun write(connection: SQLiteConnection, entity: Any?): Int = handle(connection, entity)
    fun delete(connection: SQLiteConnection, entity: Any?): Int = handle(connection, entity)
}

typealias RefreshAdapter = androidx.room.EntityUpsertAdapter<Any?>
fun RefreshAdapter(insertAdapter: app.database.EntityInsertAdapter, updateAdapter: EntityAdapter): RefreshAdapter =
    androidx.room.EntityUpsertAdapter(insertAdapter, updateAdapter)
