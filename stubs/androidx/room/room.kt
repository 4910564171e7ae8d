// Stands for Room's EntityUpsertAdapter constructor as the DAOs call it with the project's insert adapter
// (app.database.EntityInsertAdapter holds each table's INSERT SQL and binding): hands on to
// androidx.room.EntityUpsertAdapter with a Room EntityInsertAdapter over that SQL and binding.
package androidx.room

import androidx.sqlite.SQLiteStatement

fun <T> EntityUpsertAdapter(insertAdapter: app.database.EntityInsertAdapter, updateAdapter: EntityDeleteOrUpdateAdapter<T>): EntityUpsertAdapter<T> =
    EntityUpsertAdapter(object : EntityInsertAdapter<T>() {
        override fun createQuery(): String = insertAdapter.getSql()
        override fun bind(statement: SQLiteStatement, entity: T) = insertAdapter.bind(statement, entity)
    }, updateAdapter)
