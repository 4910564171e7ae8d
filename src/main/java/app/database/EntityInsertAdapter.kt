/*
 * Maps an integer kind to one table's INSERT statement and to the code that binds one entity type
 * to that statement's placeholders. getSql and bind branch on the same kind, so the positional
 * order of columns in each SQL string must match the bind indexes in the matching branch. insert
 * and insertAndGetId prepare the statement on the caller's connection, bind, step once and close
 * it. insertAndGetId then reads the change count and the last inserted row id from that same
 * connection. ReadFolderDao uses kind 0 for read_folders.
 */
package app.database

import android.app.UiModeManager
import app.database.migrations.TypeConverters
import app.location.CardSyncEntry
import app.util2.Closeables
import app.util2.SqliteUtil
import events.store.EventData
import events.store.SessionData as SessionData2
import favorites.FavoriteCategoriesBrandsDao
import favorites.FavoriteRetailer
import favorites.SelectedFilter
import search.SearchQuery
import shopping.list.ShoppingListData
import shopping.list.ShoppingListItemData
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class EntityInsertAdapter(
    val kind: Int
) {
    // the owner argument is not kept
    constructor(owner: Any?, kind: Int) : this(kind)

    companion object {
        @JvmField
        var uiModeManager: UiModeManager? = null
    }

    /**
     * Each `nullif(?, 0)` turns a bound id of 0 into NULL, so a new entity with id 0 is stored
     * without an explicit key. The conflict clause decides what a duplicate key does: REPLACE
     * overwrites the old row, IGNORE skips the new one, and plain INSERT or ABORT makes step
     * throw.
     */
    fun getSql(): String = when (kind) {
        0 -> "INSERT OR REPLACE INTO `read_folders` (`folderVersionId`,`editionId`,`retailerId`,`categoryId`,`clickDate`) VALUES (?,?,?,?,?)"
        1 -> "INSERT INTO `loyalty_cards` (`id`,`retailerName`,`retailerLogo`,`retailerColor`,`retailerId`,`card_number`,`barcodeFormat`,`status`,`apiId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
        2 -> "INSERT OR REPLACE INTO `search_queries` (`id`,`query`) VALUES (nullif(?, 0),?)"
        3 -> "INSERT OR IGNORE INTO `shopping_lists` (`name`,`id`,`status`,`apiId`) VALUES (?,nullif(?, 0),?,?)"
        4 -> "INSERT OR REPLACE INTO `shopping_list_items` (`listId`,`name`,`checked`,`amount`,`imageUrl`,`normalPrice`,`offerPrice`,`retailerName`,`retailerPermaName`,`categoryPermaName`,`validFrom`,`validThru`,`taxonomies`,`offerId`,`id`,`status`,`folderVersionId`,`externalId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?)"
        5 -> "INSERT OR REPLACE INTO `favorite_categories_brands` (`id`,`brandCategoryId`,`brandCategoryName`,`brandCategoryType`,`status`) VALUES (nullif(?, 0),?,?,?,?)"
        6 -> "INSERT OR REPLACE INTO `favorite_retailers` (`retailerId`,`status`) VALUES (?,?)"
        7 -> "INSERT OR ABORT INTO `event_data` (`timestamp`,`dataJson`,`sessionId`,`id`) VALUES (?,?,?,nullif(?, 0))"
        else -> "INSERT INTO `session_data` (`sessionId`,`timestamp`,`dataJson`,`syncErrors`) VALUES (?,?,?,?)"
    }

    /**
     * Casts entity to the type that matches kind, so passing another type throws
     * ClassCastException. Nullable fields go through an explicit bindNull branch. Status values go
     * through TypeConverters.statusToInt, and a null result is stored as NULL.
     */
    fun bind(statement: SQLiteStatement, entity: Any?) {
        when (kind) {
            0 -> {
                val readFolder = entity as ReadFolder
                statement.bindText(1, readFolder.folderVersionId)
                statement.bindText(2, readFolder.editionId)
                statement.bindText(3, readFolder.retailerId)
                statement.bindText(4, readFolder.categoryId)
                statement.bindLong(5, readFolder.clickDate)
            }

            1 -> {
                val card = entity as CardSyncEntry
                // An id of 0 here is turned into NULL by the `nullif` in the SQL.
                statement.bindLong(1, card.id.toLong())
                if (card.retailerName == null) statement.bindNull(2) else statement.bindText(2, card.retailerName)
                if (card.retailerLogo == null) statement.bindNull(3) else statement.bindText(3, card.retailerLogo)
                if (card.retailerColor == null) statement.bindNull(4) else statement.bindText(4, card.retailerColor)
                if (card.retailerId == null) statement.bindNull(5) else statement.bindText(5, card.retailerId)
                statement.bindText(6, card.cardNumber)
                statement.bindText(7, card.barcodeFormat)
                val status = TypeConverters.statusToInt(card.status)
                if (status == null) statement.bindNull(8) else statement.bindLong(8, status.toLong())
                if (card.apiId == null) statement.bindNull(9) else statement.bindText(9, card.apiId)
            }

            2 -> {
                val entry = entity as SearchQuery
                // The id is always bound as 0, which `nullif` turns into NULL, so the entity's own
                // id is never written.
                statement.bindLong(1, 0L)
                statement.bindText(2, entry.query)
            }

            // Under `INSERT OR IGNORE`, a list whose id already exists is skipped without error.
            // insertAndGetId then sees zero changes and returns -1.
            3 -> {
                val entry = entity as ShoppingListData
                statement.bindText(1, entry.name)
                statement.bindLong(2, entry.id)
                val status = TypeConverters.statusToInt(entry.status)
                if (status == null) statement.bindNull(3) else statement.bindLong(3, status.toLong())
                if (entry.apiId == null) statement.bindNull(4) else statement.bindText(4, entry.apiId)
            }

            4 -> {
                val entry = entity as ShoppingListItemData
                statement.bindLong(1, entry.listId)
                statement.bindText(2, entry.name)
                // Booleans are stored as 1 or 0, because SQLite has no boolean type.
                statement.bindLong(3, (if (entry.checked) 1 else 0).toLong())
                statement.bindLong(4, entry.amount.toLong())
                if (entry.imageUrl == null) statement.bindNull(5) else statement.bindText(5, entry.imageUrl)
                if (entry.normalPrice == null) statement.bindNull(6) else statement.bindDouble(6, entry.normalPrice)
                if (entry.offerPrice == null) statement.bindNull(7) else statement.bindDouble(7, entry.offerPrice)
                if (entry.retailerName == null) statement.bindNull(8) else statement.bindText(8, entry.retailerName)
                if (entry.retailerPermaName == null) statement.bindNull(9) else statement.bindText(9, entry.retailerPermaName)
                if (entry.categoryPermaName == null) statement.bindNull(10) else statement.bindText(10, entry.categoryPermaName)
                // Instants are stored as epoch milliseconds, and a missing date becomes NULL.
                val validFrom = entry.validFrom?.toEpochMilliseconds()
                if (validFrom == null) statement.bindNull(11) else statement.bindLong(11, validFrom)
                val validThru = entry.validThru?.toEpochMilliseconds()
                if (validThru == null) statement.bindNull(12) else statement.bindLong(12, validThru)
                if (entry.taxonomies == null) statement.bindNull(13) else statement.bindText(13, entry.taxonomies)
                if (entry.offerId == null) statement.bindNull(14) else statement.bindText(14, entry.offerId)
                // Bound at position 15 because `id` is the fifteenth column in the SQL text, not
                // the first.
                statement.bindLong(15, entry.id)
                val status = TypeConverters.statusToInt(entry.status)
                if (status == null) statement.bindNull(16) else statement.bindLong(16, status.toLong())
                if (entry.folderVersionId == null) statement.bindNull(17) else statement.bindText(17, entry.folderVersionId)
                if (entry.externalId == null) statement.bindNull(18) else statement.bindText(18, entry.externalId)
            }

            5 -> {
                val entry = entity as SelectedFilter
                statement.bindLong(1, entry.id.toLong())
                statement.bindText(2, entry.brandCategoryId)
                statement.bindText(3, entry.brandCategoryName)
                // The category type is stored as the string produced by
                // FavoriteCategoriesBrandsDao.toDatabaseString.
                statement.bindText(4, FavoriteCategoriesBrandsDao.toDatabaseString(entry.brandCategoryType))
                val status = TypeConverters.statusToInt(entry.status)
                if (status == null) statement.bindNull(5) else statement.bindLong(5, status.toLong())
            }

            6 -> {
                val entry = entity as FavoriteRetailer
                statement.bindText(1, entry.retailerId)
                val status = TypeConverters.statusToInt(entry.status)
                if (status == null) statement.bindNull(2) else statement.bindLong(2, status.toLong())
            }

            7 -> {
                val entry = entity as EventData
                val timestamp = entry.timestamp?.toEpochMilliseconds()
                if (timestamp == null) statement.bindNull(1) else statement.bindLong(1, timestamp)
                statement.bindText(2, entry.dataJson)
                statement.bindText(3, entry.sessionId)
                // The id comes last, matching its place after sessionId in the SQL. An id of 0
                // becomes NULL.
                statement.bindLong(4, entry.id)
            }

            else -> {
                val entry = entity as SessionData2
                statement.bindText(1, entry.sessionId)
                val timestamp = entry.timestamp?.toEpochMilliseconds()
                if (timestamp == null) statement.bindNull(2) else statement.bindLong(2, timestamp)
                statement.bindText(3, entry.dataJson)
                statement.bindLong(4, entry.syncErrors.toLong())
            }
        }
    }

    /**
     * A null entity is ignored and nothing is written. Any error from bind or step closes the
     * statement before it is rethrown.
     */
    fun insert(connection: SQLiteConnection, entity: Any?) {
        if (entity == null) return
        val register = connection.prepare(getSql())
        try {
            bind(register, entity)
            register.step()
        } catch (e: Throwable) {
            Closeables.closeQuietly(register, e)
            throw e
        }
        Closeables.closeQuietly(register, null)
    }

    /**
     * Unlike insert, this has no null check, so a null entity reaches the cast in bind.
     */
    fun insertAndGetId(connection: SQLiteConnection, entity: Any?): Long {
        val register = connection.prepare(getSql())
        try {
            bind(register, entity)
            register.step()
        } catch (e: Throwable) {
            Closeables.closeQuietly(register, e)
            throw e
        }
        Closeables.closeQuietly(register, null)

        // nothing was written, so there is no new row id
        val storeResult = SqliteUtil.changes(connection)
        // For example, a kind-3 insert of an existing list id is ignored, changes returns 0, and
        // the caller gets -1.
        if (storeResult == 0) return -1L

        // `last_insert_rowid()` is per connection, so it must run on the same connection right
        // after the insert. Otherwise another write could change the answer.
        val register2 = connection.prepare("SELECT last_insert_rowid()")
        val rowId = try {
            register2.step()
            register2.getLong(0)
        } catch (e: Throwable) {
            Closeables.closeQuietly(register2, e)
            throw e
        }
        Closeables.closeQuietly(register2, null)
        return rowId
    }
}
