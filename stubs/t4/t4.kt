// Stand-in for the minified package t4: Compose ui semantics. e0_2 = SemanticsPropertyReceiver;
// u_2.b(modifier, mergeDescendants, properties) = Modifier.semantics; c0_2.f(receiver, role) sets the
// role (Role's value: 0 Button, 1 Checkbox, 2 Switch, 3 RadioButton, 4 Tab, 5 Image, 6 DropdownList) and
// c0_2.c(description, receiver) the content description.
package t4

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

typealias e0_2 = SemanticsPropertyReceiver

object u_2 {
    @Suppress("UNCHECKED_CAST")
    fun b(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): Modifier =
        modifier.semantics(mergeDescendants, properties as SemanticsPropertyReceiver.() -> Unit)
}

object c0_2 {
    private val roles = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image, Role.DropdownList)
    fun f(receiver: SemanticsPropertyReceiver, role: Int) { receiver.role = roles[role] }
    fun c(description: String, receiver: SemanticsPropertyReceiver) { receiver.contentDescription = description }
}
