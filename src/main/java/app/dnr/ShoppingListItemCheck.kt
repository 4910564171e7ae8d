/*
 * A callable whose mode picks one of two jobs. Mode 0 casts its input to PreferencesEditor, writes
 * timestamp under keyPrefix followed by keySuffix and returns Unit. Any other mode casts its input
 * to SQLiteConnection and returns whether shopping_list_items has a row with offerId keyPrefix,
 * externalId keySuffix, listId timestamp and a status other than 2. An input of the wrong type for
 * the mode throws ClassCastException at the cast.
 */
package app.dnr

import androidx.sqlite.SQLiteConnection
import app.config2.PreferencesEditor

internal class ShoppingListItemCheck(
    val keyPrefix: String,
    val keySuffix: String,
    private val mode: Int,
    val timestamp: Long,
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (mode) {
            0 -> {
                val category = input as PreferencesEditor
                category.putLong(
                    timestamp,
                    "${keyPrefix}${keySuffix}"
                )
                return Unit
            }

            else -> {
                val typeName = keyPrefix
                val externalId = keySuffix
                val listId = timestamp
                val listItem = input as SQLiteConnection
                val sql =
                    "SELECT EXISTS(SELECT * FROM shopping_list_items WHERE offerId = ? AND externalId = ? AND listId = ? AND status != 2)"
                val statement = listItem.prepare(sql)
                return try {
                    statement.bindText(1, typeName)
                    statement.bindText(2, externalId)
                    statement.bindLong(3, listId)
                    if (statement.step()) {
                        val int32 = statement.getLong(0).toInt()
                        val boolean: Boolean = if (int32 != 0) {
                            true
                        } else {
                            false
                        }
                        boolean
                    } else {
                        false
                    }
                } finally {
                    // Closing in finally frees the prepared statement even when a bind or a step
                    // throws.
                    statement.close()
                }
            }
        }
    }
}
