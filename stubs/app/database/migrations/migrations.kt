// Stands for Room's RoomOpenDelegate with the member names the schema delegate uses:
// attachTo/detachFrom create and drop the tables, bindTo is onCreate, unbindFrom onOpen,
// restoreFrom onPreMigrate, applyTo onPostMigrate and createState onValidateSchema.
package app.database.migrations

import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.sqlite.SQLiteConnection


abstract class SchemaOpenDelegate(version: Int, identityHash: String, legacyHash: String) :
    RoomOpenDelegate(version, identityHash, legacyHash) {
    abstract fun attachTo(db: SQLiteConnection)
    abstract fun detachFrom(db: SQLiteConnection)
    abstract fun bindTo(db: SQLiteConnection)
    abstract fun unbindFrom(db: SQLiteConnection)
    abstract fun applyTo(db: SQLiteConnection)
    abstract fun restoreFrom(db: SQLiteConnection)
    abstract fun createState(db: SQLiteConnection): ValidationResult

    final override fun createAllTables(connection: SQLiteConnection) = attachTo(connection)
    final override fun dropAllTables(connection: SQLiteConnection) = detachFrom(connection)
    final override fun onCreate(connection: SQLiteConnection) = bindTo(connection)
    final override fun onOpen(connection: SQLiteConnection) = unbindFrom(connection)
    final override fun onPreMigrate(connection: SQLiteConnection) = restoreFrom(connection)
    final override fun onPostMigrate(connection: SQLiteConnection) = applyTo(connection)
    final override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = createState(connection)
}
