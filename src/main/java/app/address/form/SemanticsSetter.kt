/*
 * Marks a semantics node as a button and copies the stored selected flag onto it, for
 * accessibility services to report.
 */
package app.address.form

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected

class SemanticsSetter(
    val selected: Boolean
) : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(receiver: SemanticsPropertyReceiver) {

        receiver.role = Role.Button

        receiver.selected = selected
    }
}
