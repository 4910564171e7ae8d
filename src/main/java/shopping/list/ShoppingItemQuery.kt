/*
 * Runs one of four statements on shopping_list_items, chosen by kind. The name field is bound as a
 * name for kinds 1 and 3, and as an offerId for kinds 0 and 2. The second constructor only
 * reorders the first two arguments.
 */
package shopping.list

import androidx.sqlite.SQLiteConnection

class ShoppingItemQuery(val listId: Long, val name: String, val kind: Int) : (SQLiteConnection) -> Any? {
    constructor(name: String, listId: Long, kind: Int) : this(listId, name, kind)

    override fun invoke(p1: SQLiteConnection): Any? {
        when (kind) {
            0 -> {
                // Kind 0 returns true only if a row of the list has this offer and a status other
                // than 2.
                return p1.prepare("SELECT EXISTS(SELECT * FROM shopping_list_items WHERE offerId = ? AND listId = ? AND status != 2)").use { statement ->
                    statement.bindText(1, name)
                    statement.bindLong(2, listId)
                    statement.step() && statement.getLong(0).toInt() != 0
                }
            }

            // Kind 1 sets status 2 only on rows that have no offerId and match by name.
            1 -> p1.prepare("UPDATE shopping_list_items SET status = 2 WHERE listId = ? AND name = ? AND offerId IS NULL").use { statement ->
                statement.bindLong(1, listId)
                statement.bindText(2, name)
                statement.step()
            }

            2 -> p1.prepare("UPDATE shopping_list_items SET status = 2 WHERE listId = ? AND offerId = ?").use { statement ->
                statement.bindLong(1, listId)
                statement.bindText(2, name)
                statement.step()
            }

            else -> {
                return p1.prepare("SELECT EXISTS(SELECT * FROM shopping_list_items WHERE name = ? AND listId = ? AND offerId IS NULL AND status != 2)")
                    .use { statement ->
                        statement.bindText(1, name)
                        statement.bindLong(2, listId)
                        statement.step() && statement.getLong(0).toInt() != 0
                    }
            }
        }
        // The update kinds reach this line and return Unit; the other kinds return early with a
        // Boolean.
        return Unit
    }
}
