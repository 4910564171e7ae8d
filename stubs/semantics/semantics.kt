// Stands for Compose ui semantics actions under the package semantics: SemanticsAction is
// AccessibilityAction; SemanticsKeys name the actions the merged lambdas set (jobKey = OnClick,
// onPrimary = Expand, onSecondary and onSecondaryAlt = Dismiss, onPrimaryAlt = Collapse).
package semantics

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

typealias SemanticsAction = androidx.compose.ui.semantics.AccessibilityAction<() -> Boolean>

object SemanticsKeys {
    val jobKey = SemanticsActions.OnClick
    val onPrimary = SemanticsActions.Expand
    val onSecondary = SemanticsActions.Dismiss
    val onPrimaryAlt = SemanticsActions.Collapse
    val onSecondaryAlt = SemanticsActions.Dismiss
}

// SemanticsProperties.setRole(receiver, n) sets the role by its number (as app.semantics.SemanticsUtil).
object SemanticsProperties {
    fun setRole(receiver: androidx.compose.ui.semantics.SemanticsPropertyReceiver, role: Int) = app.semantics.SemanticsUtil.setRole(receiver, role)
}

// Compose ui's SemanticsPropertyReceiver `role` setter, named
// SemanticsSetters.setRole with the Role's raw value (0 = Button ... 6 = DropdownList).

object SemanticsSetters {
    fun setRole(receiver: SemanticsPropertyReceiver, role: Int) {
        receiver.role = listOf(androidx.compose.ui.semantics.Role.Button, androidx.compose.ui.semantics.Role.Checkbox,
            androidx.compose.ui.semantics.Role.Switch, androidx.compose.ui.semantics.Role.RadioButton,
            androidx.compose.ui.semantics.Role.Tab, androidx.compose.ui.semantics.Role.Image,
            androidx.compose.ui.semantics.Role.DropdownList)[role]
    }
}
