/*
 * Checks DatabaseHelper's schema on a fresh database and its upgrade from a version-3 file. The
 * upgrade test writes an old saved_offer table straight into the file the helper opens. It marks
 * that file as version 3, and opening the helper then runs the migration. The resulting lists and
 * offers tables are then queried. A shared helper reads table names from sqlite_master.
 */
package nl.galrelor.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import nl.galrelor.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class DatabaseHelperTest {

    /**
     * The sequence ends at the first false moveToNext. The result is a set that also includes
     * SQLite's and Android's own tables.
     */
    private fun tables(db: SQLiteDatabase): Set<String> =
        db.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", arrayOf("table")).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
        }

    @Test
    fun newDatabaseHasItsSevenTables() {
        val db = DatabaseHelper().readableDatabase
        // containsAll is used instead of equality because the set also holds the system tables.
        assertTrue(tables(db).containsAll(listOf("retailer_category_events", "retailer_category_evoked_set", "lists",
            "offers", "simple_list_items", "favorite_retailer_ids", "read_folders")))
        // The new database must come out at version 7, the version the upgrade test migrates up
        // to.
        assertEquals(7, db.version)
    }

    @Test
    fun version3SavedOffersMoveIntoListsByTag() {
        // The name must match the file DatabaseHelper opens; otherwise the helper would create a
        // fresh database and skip the migration.
        val file = RuntimeEnvironment.getApplication().getDatabasePath("alroren_database")
        // In the test sandbox the databases directory may not exist yet, and openOrCreateDatabase
        // needs it.
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            old.execSQL("CREATE TABLE saved_offer (_id INTEGER PRIMARY KEY, COLUMN_IMAGE_ID TEXT, COLUMN_FOLDER_ID TEXT, " +
                "COLUMN_RETAILER_NAME TEXT, COLUMN_FOLDER_PAGENUMBER INTEGER, COLUMN_TAGS TEXT, COLUMN_TYPE TEXT, " +
                "COLUMN_OLD_NOTE_TEXT TEXT, COLUMN_CREATED_TIMESTAMP INTEGER, COLUMN_OFFER_ID TEXT, " +
                "COLUMN_OFFER_VALID_FROM_TIMESTAMP INTEGER, COLUMN_OFFER_VALID_TILL_TIMESTAMP INTEGER, " +
                "COLUMN_OFFER_DESCRIPTION TEXT, COLUMN_OFFER_NAME TEXT, COLUMN_OFFER_URL TEXT, COLUMN_OFFER_INFO TEXT, " +
                "COLUMN_OFFER_CURRENCY TEXT, COLUMN_OFFER_NORMAL_PRICE REAL, COLUMN_OFFER_OFFER_PRICE REAL)")
            // Only the tag, offer id, name and folder columns are filled in; every other column
            // stays NULL.
            fun saved(tag: String, offerId: String?, name: String) = old.insert("saved_offer", null, ContentValues().apply {
                put("COLUMN_TAGS", tag); put("COLUMN_OFFER_ID", offerId); put("COLUMN_OFFER_NAME", name)
                put("COLUMN_FOLDER_ID", "777|3"); put("COLUMN_FOLDER_PAGENUMBER", 3)
            })
            saved("Boodschappen", "42", "Kaas")
            saved("Boodschappen", null, "Zonder id")
            saved("Feest", "43", "Taart")
            // This sets SQLite's user_version. The helper compares it with its own version, and
            // because 3 is lower, opening it runs the upgrade.
            old.version = 3
        }

        val db = DatabaseHelper().writableDatabase
        val lists = db.rawQuery("SELECT list_name FROM lists ORDER BY list_name", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }
        // The three rows carry two distinct tags, so "Boodschappen" yields one list even though it
        // appears twice.
        assertEquals(listOf("Boodschappen", "Feest"), lists)
        // The row without an offer id is dropped; the others keep their name and folder.
        db.rawQuery("SELECT l.list_name, o.offer_id, o.offer_json FROM offers o JOIN lists l ON l._id = o.list_id ORDER BY o.offer_id", null).use { c ->
            assertEquals(2, c.count)
            // Ordering by offer_id puts "42" before "43".
            c.moveToFirst()
            assertEquals("Boodschappen", c.getString(0))
            assertEquals("42", c.getString(1))
            assertTrue(c.getString(2).contains("\"heading\":\"Kaas\""))
            // The folder id "777|3" becomes folderVersionId "777", the part before the "|".
            assertTrue(c.getString(2).contains("\"folderVersionId\":\"777\""))
        }
        // Tables that later versions create must also exist after an upgrade from version 3.
        assertTrue(tables(db).containsAll(listOf("simple_list_items", "favorite_retailer_ids", "read_folders")))
    }
}
