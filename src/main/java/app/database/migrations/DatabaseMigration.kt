/*
 * Holds Room migrations whose schema change is picked by an integer code. Codes 0 and 1 add a
 * column to shopping_list_items when that table exists, and code 2 creates search_queries with a
 * unique index on query when it is absent. Any other code adds externalId without checking for the
 * table. The companion holds the migrations for the steps from version 5 to 8.
 */
package app.database.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class DatabaseMigration(
    startVersion: Int,
    endVersion: Int,
    private val version: Int,
) : Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // version selects the schema change on its own; startVersion and endVersion only tell Room
        // which step this migration covers.
        when (version) {
            0 -> {
                if (db.tableExists("shopping_list_items")) {
                    db.execSQL(sql = "ALTER TABLE shopping_list_items ADD folderVersionId TEXT")
                }
            }

            1 -> {
                if (db.tableExists("shopping_list_items")) {
                    db.execSQL(sql = "ALTER TABLE shopping_list_items ADD validFrom INTEGER")
                }
            }

            2 -> {
                // The check keeps this step from failing when the table already exists, since a
                // plain CREATE TABLE raises an error in SQLite in that case.
                if (!db.tableExists("search_queries")) {
                    db.execSQL(sql = "CREATE TABLE search_queries ( id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, query TEXT NOT NULL)")
                    db.execSQL(sql = "CREATE UNIQUE INDEX index_search_queries_query ON search_queries(query)")
                }
            }

            else -> {
                db.execSQL(sql = "ALTER TABLE shopping_list_items ADD COLUMN externalId TEXT DEFAULT NULL")
            }
        }
    }

    private fun SupportSQLiteDatabase.tableExists(tableName: String) = TableChecks.tableExists(this, tableName)

    companion object {
        @JvmField
        val MIGRATION_5_6 = DatabaseMigration(
            startVersion = 5,
            endVersion = 6,
            version = 0
        )

        @JvmField
        val MIGRATION_6_7 = DatabaseMigration(
            startVersion = 6,
            endVersion = 7,
            version = 1
        )

        @JvmField
        val MIGRATION_7_8 = DatabaseMigration(
            startVersion = 7,
            endVersion = 8,
            version = 2
        )
    }
}
