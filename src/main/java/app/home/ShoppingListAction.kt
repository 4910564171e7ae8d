/*
 * Runs one of three operations on a single shopping-list entry identified by offerId and
 * externalId, chosen by kind.
 */
package app.home

import oy.z_2
import app.semantics.a0_2
import app.semantics.c0_2
import app.semantics.e0_2
import android.content.SharedPreferences
import androidx.sqlite.SQLiteConnection

class ShoppingListAction(val offerId: String, val externalId: String, val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> {
            val scope = input as e0_2
            c0_2.c(offerId, scope)
            c0_2.f(scope, 0)
            val key = a0_2.b
            val property: z_2 = c0_2.a[0]
            scope.c(key, externalId)
            Unit
        }
        // The preference key is the two ids joined with no separator, so offerId "a" with
        // externalId "b" removes the key "ab".
        1 -> { (input as SharedPreferences.Editor).remove(offerId + externalId)
            Unit }

        else -> { val connection = input as SQLiteConnection
        // The query returns one EXISTS column for rows that match both ids and whose status is not
        // 2; the parameters are bound 1-based.
        val statement = connection.L0("SELECT EXISTS(SELECT * FROM shopping_list_items WHERE offerId = ? AND externalId = ? AND status != 2)")
        try {
            statement.x(1, offerId)
            statement.x(2, externalId)
            // This yields true only when a row comes back and its first column is nonzero; no row
            // or a zero value gives false.
            if (statement.H0()) (if (statement.getLong(0).toInt() == 0) false else true) else false
        } finally {
            statement.close()
        } }
    }
}
