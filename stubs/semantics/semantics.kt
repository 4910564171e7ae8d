// Stands for Compose ui semantics actions under the package semantics: SemanticsAction is
// AccessibilityAction; SemanticsKeys name the actions the merged lambdas set (jobKey = OnClick,
// onPrimary = Expand, onSecondary and onSecondaryAlt = Dismiss, onPrimaryAlt = Collapse).
package semantics

import androidx.compose.ui.semantics.SemanticsActions

typealias SemanticsAction = androidx.compose.ui.semantics.AccessibilityAction<() -> Boolean>

object SemanticsKeys {
    val jobKey = SemanticsActions.OnClick
    val onPrimary = SemanticsActions.Expand
    val onSecondary = SemanticsActions.Dismiss
    val onPrimaryAlt = SemanticsActions.Collapse
    val onSecondaryAlt = SemanticsActions.Dismiss
}
