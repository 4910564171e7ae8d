// Stands for Compose ui semantics under app.semantics: SemanticsScope is SemanticsPropertyReceiver;
// Keys.markerKey is a semantics key without a value.
package app.semantics

typealias SemanticsScope = androidx.compose.ui.semantics.SemanticsPropertyReceiver

object Keys {
    val markerKey = androidx.compose.ui.semantics.SemanticsPropertyKey<Unit>("Marker")
}
