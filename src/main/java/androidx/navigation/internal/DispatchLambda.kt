/*
 * Adapts one captured string to many call sites. Each instance gets a fixed caseIndex, and invoke
 * casts its single argument to the type that branch expects, then applies the string to it. Most
 * branches write the string into a Compose SemanticsPropertyReceiver as a description or label,
 * some together with a role. Others forward to helper functions, store newsletter preferences, or
 * run an existence query over an SQLiteConnection. Because caseIndex never changes, an instance
 * always takes the same branch, and an argument of the wrong type fails with a ClassCastException
 * at the cast.
 */
package androidx.navigation.internal

import nl.alroren.navigation.menu.applyRowSemantics
import nl.alroren.navigation.menu.setTextSemantics
import nl.alroren.navigation.scaffold.applyContentDescription
import nl.alroren.navigation.scaffold.setContentDescriptionSemantics
import app.config2.PreferencesEditor
import app.semantics.Keys
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.semantics.SemanticsUtil
import androidx.sqlite.SQLiteConnection

// Several single-argument lambdas that capture one string; caseIndex selects the body.
class DispatchLambda(
    val captured: String,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Returns Unit for the semantics and preference branches, a Boolean for the two query
     * branches, and whatever the forwarded helper returns otherwise.
     */
    override fun invoke(obj: Any?): Any? {
        return when (caseIndex) {
            0 -> NavControllerImpl.a(captured, obj as String)
            1 -> NavControllerImpl.c(captured, obj as String)
            2 -> {
                // Here the role is set before the description; case 3 makes the same two calls in
                // the opposite order.
                val scope = obj as SemanticsPropertyReceiver
                SemanticsUtil.setRole(scope, 0)
                SemanticsUtil.setDescription(captured, scope)
                Unit
            }
            3 -> {
                val scope = obj as SemanticsPropertyReceiver
                SemanticsUtil.setDescription(captured, scope)
                SemanticsUtil.setRole(scope, 0)
                Unit
            }
            4 -> {
                val scope = obj as SemanticsPropertyReceiver
                SemanticsUtil.setRole(scope, 0)
                SemanticsUtil.setDescription(captured, scope)
                Unit
            }
            5 -> {
                val scope = obj as SemanticsPropertyReceiver
                SemanticsUtil.setRole(scope, 0)
                SemanticsUtil.setDescription(captured, scope)
                Unit
            }
            6 -> {
                val scope = obj as SemanticsPropertyReceiver
                SemanticsUtil.setRole(scope, 0)
                SemanticsUtil.setDescription(captured, scope)
                Unit
            }
            7 -> {
                val scope = obj as SemanticsPropertyReceiver
                SemanticsUtil.setRole(scope, 0)
                // Unlike the other role branches, this one writes the string straight into the
                // Keys.textKey property rather than going through SemanticsUtil.
                val key = Keys.textKey
                scope.set(key, captured)
                Unit
            }
            8 -> {
                // Both values are written on the supplied editor; committing or applying them is
                // left to whoever owns that editor.
                val editor = obj as PreferencesEditor
                editor.putString("newsletter:email", captured)
                editor.putBoolean("newsletter:isActive", true)
                Unit
            }
            9 -> {
                val scope = obj as SemanticsPropertyReceiver
                SemanticsUtil.setRole(scope, 0)
                SemanticsUtil.setDescription(captured, scope)
                Unit
            }
            10 -> {
                val scope = obj as SemanticsPropertyReceiver
                SemanticsUtil.setDescription(captured, scope)
                Unit
            }
            11 -> {
                val scope = obj as SemanticsPropertyReceiver
                SemanticsUtil.setDescription(captured, scope)
                // Uses role 5 instead of 0 and sets it after the description; case 27 does the
                // same.
                SemanticsUtil.setRole(scope, 5)
                Unit
            }
            12 -> {
                val scope = obj as SemanticsPropertyReceiver
                SemanticsUtil.setDescription(captured, scope)
                Unit
            }
            13 -> {
                val scope = obj as SemanticsPropertyReceiver
                SemanticsUtil.setDescription(captured, scope)
                Unit
            }
            // Cases 14 to 17 hand the whole semantics setup to helpers in the menu and scaffold
            // packages, passing the string first and the receiver second.
            14 -> setTextSemantics(captured, obj as SemanticsPropertyReceiver)
            15 -> applyRowSemantics(captured, obj as SemanticsPropertyReceiver)
            16 -> setContentDescriptionSemantics(captured, obj as SemanticsPropertyReceiver)
            17 -> applyContentDescription(captured, obj as SemanticsPropertyReceiver)
            // Cases 18, 19 and 22 pass the string and a Pair to the encodeParameter function of
            // three different client packages and return its result.
            18 -> nl.alroren.greenfield.content.client.encodeParameter(captured, obj as Pair<*, *>)
            19 -> nl.alroren.greenfield.event.client.encodeParameter(captured, obj as Pair<*, *>)
            20 -> {
                val str = captured
                val conn = obj as SQLiteConnection
                // EXISTS yields one row holding 0 or 1, so a single step() and a non-zero check
                // turn it into a Boolean. For example, if a list already has the captured name,
                // the row holds 1 and the branch returns true.
                val stmt = conn.prepare("SELECT EXISTS(SELECT * FROM shopping_lists WHERE name = ?)")
                try {
                    stmt.bindText(1, str)
                    if (stmt.step()) stmt.getLong(0).toInt() != 0
                    else false
                } finally {
                    // Closing in finally releases the statement even when binding or stepping
                    // throws.
                    stmt.close()
                }
            }
            21 -> {
                val str = captured
                val conn = obj as SQLiteConnection
                // Follows the same pattern as case 20, matching items by offerId while excluding
                // rows whose status is 2.
                val stmt =
                    conn.prepare(
                        "SELECT EXISTS(SELECT * FROM shopping_list_items WHERE offerId = ? AND status != 2)",
                    )
                try {
                    stmt.bindText(1, str)
                    if (stmt.step()) stmt.getLong(0).toInt() != 0
                    else false
                } finally {
                    stmt.close()
                }
            }
            22 -> nl.alroren.greenfield.view.client.encodeParameter(captured, obj as Pair<*, *>)
            23 -> {
                val scope = obj as SemanticsPropertyReceiver
                SemanticsUtil.setDescription(captured, scope)
                Unit
            }
            24 -> {
                val scope = obj as SemanticsPropertyReceiver
                SemanticsUtil.setDescription(captured, scope)
                Unit
            }
            25 -> {
                val scope = obj as SemanticsPropertyReceiver
                SemanticsUtil.setDescription(captured, scope)
                Unit
            }
            26 -> {
                val scope = obj as SemanticsPropertyReceiver
                SemanticsUtil.setLabel(captured, scope)
                Unit
            }
            27 -> {
                val scope = obj as SemanticsPropertyReceiver
                SemanticsUtil.setDescription(captured, scope)
                SemanticsUtil.setRole(scope, 5)
                Unit
            }
            28 -> {
                val scope = obj as SemanticsPropertyReceiver
                SemanticsUtil.setLabel(captured, scope)
                // Sets the label, then stores 0.0f under Keys.floatKey on the same receiver.
                val rangeKey = Keys.floatKey
                scope.set(rangeKey, 0.0f)
                Unit
            }
            else -> {
                // Every caseIndex not matched above lands here, including negatives and values
                // from 29 up; it sets mode 1 before the label.
                val scope = obj as SemanticsPropertyReceiver
                SemanticsUtil.setMode(scope, 1)
                SemanticsUtil.setLabel(captured, scope)
                Unit
            }
        }
    }
}
