/*
 * Packs several small one-argument callbacks into a single function type, picking the behaviour by
 * kind: kinds 0 to 6 set a content description on a semantics receiver, some with a button role,
 * kinds 7 and 8 run existence queries, kind 9 deletes rows, kind 10 cuts a substring, and any
 * other kind writes a preference. Each branch casts its argument to the type it expects, so a
 * mismatched kind and argument throws a ClassCastException.
 */
package app.address.form

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.sqlite.SQLiteConnection
import app.config2.PreferencesEditor

class SemanticsLambda(
    val value: String,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Kinds 0, 2, 4, 5 and 6 add a button role; 1 and 3 only set the description. Setting the
        // role before or after the description gives the same result.
        when (kind) {
            0 -> {
                val scope = p1 as SemanticsPropertyReceiver
                scope.contentDescription = value
                scope.role = Role.Button
                return Unit
            }
            1 -> {
                val scope = p1 as SemanticsPropertyReceiver
                scope.contentDescription = value
                return Unit
            }
            2 -> {
                val scope = p1 as SemanticsPropertyReceiver
                scope.contentDescription = value
                scope.role = Role.Button
                return Unit
            }
            3 -> {
                val scope = p1 as SemanticsPropertyReceiver
                scope.contentDescription = value
                return Unit
            }
            4 -> {
                val scope = p1 as SemanticsPropertyReceiver
                scope.contentDescription = value
                scope.role = Role.Button
                return Unit
            }
            5 -> {
                val scope = p1 as SemanticsPropertyReceiver
                scope.role = Role.Button
                scope.contentDescription = value
                return Unit
            }
            6 -> {
                val scope = p1 as SemanticsPropertyReceiver
                scope.role = Role.Button
                scope.contentDescription = value
                return Unit
            }
            7 -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare(
                    "SELECT EXISTS(SELECT * FROM favorite_categories_brands WHERE brandCategoryId = ? AND status != 2)"
                )
                // The id is bound to the first parameter, which SQLite numbers from 1; EXISTS
                // always yields one row of 0 or 1, so a non-zero value means a matching row, and
                // use closes the statement even when stepping throws.
                return statement.use { stmt -> stmt.bindText(1, value); stmt.step() && stmt.getLong(0).toInt() != 0 }
            }
            8 -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare(
                    "SELECT EXISTS(SELECT * FROM favorite_retailers WHERE retailerId = ? AND status != 2)"
                )
                return statement.use { stmt -> stmt.bindText(1, value); stmt.step() && stmt.getLong(0).toInt() != 0 }
            }
            9 -> {
                val connection = p1 as SQLiteConnection
                val statement = connection.prepare("DELETE FROM event_data WHERE sessionId == ?")
                statement.use { stmt -> stmt.bindText(1, value); stmt.step() }
                return Unit
            }
            10 -> {
                val pair = p1 as Pair<*, *>
                val start = (pair.first as Number).toInt()
                val end = (pair.second as Number).toInt()
                // For value "abcdef" and the pair (1, 4) this returns "bcd", since the end index
                // is exclusive; indices outside the string throw.
                return value.substring(start, end)
            }
            else -> {
                val editor = p1 as PreferencesEditor
                editor.putString("refresh-token", value)
                return Unit
            }
        }
    }
}
