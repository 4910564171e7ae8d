/*
 * Reads every row of shopping_list_items over a Room SQLiteConnection and turns each into a
 * ShoppingListItemData. invoke prepares the statement, steps through the rows calling readItem
 * once per row, and closes the statement in a finally block whether reading succeeds or throws.
 * readItem looks up each column by name and maps SQL NULL to Kotlin null, then forces the required
 * columns with !!.
 */
package app.layout3

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.database.migrations.TypeConverters
import shopping.list.ShoppingListItemDao
import shopping.list.ShoppingListItemData

/**
 * The items query of the shopping-list sync: every row of shopping_list_items, those marked
 * deleted included, so the sync can push and then drop them. The kind is the caller's tag and is
 * not read.
 */
class ShoppingItemsBlock(val dao: ShoppingListItemDao, val kind: Int) : (SQLiteConnection) -> List<ShoppingListItemData> {
    /**
     * Runs on the caller's connection; an empty table gives an empty list.
     */
    override fun invoke(connection: SQLiteConnection): List<ShoppingListItemData> {
        val statement = connection.prepare("SELECT * FROM shopping_list_items")
        try {
            val result = ArrayList<ShoppingListItemData>()
            // step returns false once the rows run out, so each pass of the loop reads exactly one
            // row.
            while (statement.step()) result.add(statement.readItem())
            return result
        } finally {
            // Closing here frees the statement even when readItem throws on a NULL required column
            // or an unmapped status.
            statement.close()
        }
    }

    /**
     * Column indexes are looked up by name on each call, so column order does not matter; a
     * missing column throws from getColumnIndexOrThrow.
     */
    private fun SQLiteStatement.readItem(): ShoppingListItemData {
        // Each helper checks isNull first and returns null for SQL NULL rather than a zero or
        // empty default.
        fun text(column: String) = getColumnIndexOrThrow(this, column).let { if (isNull(it)) null else getText(it) }
        fun real(column: String) = getColumnIndexOrThrow(this, column).let { if (isNull(it)) null else getDouble(it) }
        fun long(column: String) = getColumnIndexOrThrow(this, column).let { if (isNull(it)) null else getLong(it) }
        // listId, name, amount and id must be present or !! throws. checked is true for any value
        // but 0, NULL included, because null != 0L. A status that intToStatus turns into null
        // raises the error.
        return ShoppingListItemData(
            listId = long("listId")!!,
            name = text("name")!!,
            checked = long("checked") != 0L,
            amount = long("amount")!!.toInt(),
            imageUrl = text("imageUrl"),
            normalPrice = real("normalPrice"),
            offerPrice = real("offerPrice"),
            retailerName = text("retailerName"),
            retailerPermaName = text("retailerPermaName"),
            categoryPermaName = text("categoryPermaName"),
            validFrom = TypeConverters.longToInstant(long("validFrom")),
            validThru = TypeConverters.longToInstant(long("validThru")),
            taxonomies = text("taxonomies"),
            offerId = text("offerId"),
            id = long("id")!!,
            status = TypeConverters.intToStatus(long("status")?.toInt()) ?: error("Expected NON-NULL 'SyncState', but it was NULL."),
            folderVersionId = text("folderVersionId"),
            externalId = text("externalId"),
        )
    }
}
