// Stand-in for the minified package k5: Compose ui-unit (androidx.compose.ui.unit).
package k5

/** h_2 = Dp. */
typealias h_2 = androidx.compose.ui.unit.Dp
