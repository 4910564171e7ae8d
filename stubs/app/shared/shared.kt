// Stand-in for app.shared as a merged lambda names it: MultiAdapter is Compose ui-graphics' DrawTransform.
package app.shared

typealias MultiAdapter = androidx.compose.ui.graphics.drawscope.DrawTransform
