/*
 * Opens an unnamed SQLite database at version 5, lets each test create its tables, then applies
 * the steps 5 to 6, 6 to 7, 7 to 8 and TableChecks.version by hand. One test checks that an
 * existing row survives, the new columns exist, and search_queries appears. The other runs the
 * first three steps on a database without the items table.
 */
package app.database.migrations

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseMigrationTest {
    /**
     * name(null) keeps the database in memory. Version 5 makes onCreate run the given block.
     * onUpgrade stays empty because the steps are applied by hand.
     */
    private fun open(create: (SupportSQLiteDatabase) -> Unit): SupportSQLiteDatabase =
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                .name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(5) {
                    override fun onCreate(db: SupportSQLiteDatabase) = create(db)
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
                })
                .build()
        ).writableDatabase

    private val fiveToNine = listOf(
        DatabaseMigration.MIGRATION_5_6, DatabaseMigration.MIGRATION_6_7, DatabaseMigration.MIGRATION_7_8, TableChecks.version,
    )

    @Test
    fun fiveToNineKeepsItemsAndAddsColumnsAndSearchTable() {
        val db = open {
            it.execSQL("CREATE TABLE shopping_list_items (listId INTEGER NOT NULL, name TEXT NOT NULL, checked INTEGER NOT NULL, amount INTEGER NOT NULL, offerId TEXT, id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, status INTEGER NOT NULL)")
            it.execSQL("INSERT INTO shopping_list_items (listId, name, checked, amount, status) VALUES (1, 'milk', 0, 2, 1)")
        }
        // Guards the chain: each step starts at the version where the previous one ends.
        assertEquals(listOf(5 to 6, 6 to 7, 7 to 8, 8 to 9), fiveToNine.map { it.startVersion to it.endVersion })
        fiveToNine.forEach { it.migrate(db) }

        db.query("SELECT name, amount, folderVersionId, validFrom, externalId FROM shopping_list_items").use {
            assertTrue(it.moveToFirst())
            assertEquals("milk", it.getString(0))
            assertEquals(2, it.getInt(1))
            // The columns added by the migrations hold null on the old row.
            assertTrue(it.isNull(2) && it.isNull(3) && it.isNull(4))
        }
        assertTrue(TableChecks.tableExists(db, "search_queries"))
        db.execSQL("INSERT INTO search_queries (query) VALUES ('kaas')")
        // A second 'kaas' is ignored and insert returns -1, so search_queries rejects a duplicate
        // query.
        assertEquals(-1L, db.insert("search_queries", android.database.sqlite.SQLiteDatabase.CONFLICT_IGNORE,
            android.content.ContentValues().apply { put("query", "kaas") }))
        db.close()
    }

    @Test
    fun stepsBeforeEightSkipAMissingItemsTable() {
        val db = open { it.execSQL("CREATE TABLE shopping_lists (name TEXT NOT NULL, id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, status INTEGER NOT NULL)") }
        // Only the steps from 5 to 8, which must not fail on the missing items table.
        fiveToNine.take(3).forEach { it.migrate(db) }
        assertFalse(TableChecks.tableExists(db, "shopping_list_items"))
        assertTrue(TableChecks.tableExists(db, "search_queries"))
        db.close()
    }
}
