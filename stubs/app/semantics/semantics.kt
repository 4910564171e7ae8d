// Stands for Compose ui semantics under app.semantics: SemanticsUtil sets a SemanticsPropertyReceiver's role
// and test tag; Keys.markerKey is a semantics key without a value.
package app.semantics

import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

object Keys {
    val markerKey = androidx.compose.ui.semantics.SemanticsPropertyKey<Unit>("Marker")
}

// SemanticsUtil sets the test tag and the role (by its number: 0 Button, 1 Checkbox, 2 Switch,
// 3 RadioButton, 4 Tab, 5 Image, 6 DropdownList).
object SemanticsUtil {
    /** prepareScope sets the role as setRole does; bindTag sets the test tag. */
    fun prepareScope(scope: SemanticsPropertyReceiver, role: Int) = setRole(scope, role)
    fun bindTag(tag: String, scope: SemanticsPropertyReceiver) = setTestTag(tag, scope)

    fun setTestTag(tag: String, scope: SemanticsPropertyReceiver) { scope.testTag = tag }

    fun setRole(scope: SemanticsPropertyReceiver, role: Int) {
        scope.role = when (role) {
            1 -> androidx.compose.ui.semantics.Role.Checkbox
            2 -> androidx.compose.ui.semantics.Role.Switch
            3 -> androidx.compose.ui.semantics.Role.RadioButton
            4 -> androidx.compose.ui.semantics.Role.Tab
            5 -> androidx.compose.ui.semantics.Role.Image
            6 -> androidx.compose.ui.semantics.Role.DropdownList
            else -> androidx.compose.ui.semantics.Role.Button
        }
    }
}

// SemanticsProperties names the SemanticsActions keys the merged lambdas set (SetText).
object SemanticsProperties {
    val SetText get() = androidx.compose.ui.semantics.SemanticsActions.SetText
}
