// Stand-in for Glance's SizeMode.Exact (androidx.glance.appwidget) as the minified code reads it.
package app.cache2

import androidx.glance.appwidget.SizeMode

// SizeMode.Exact is the sizeMode of the app's widget app.compose.panels.SuspendRunner: the widget
// is drawn at each size the launcher reports, which its content's small/large check reads (with
// Glance's default, Single, it would only ever see the widget info's minimum size).

/** SizeMode.Exact.a: the object itself (its static instance). */
val SizeMode.Exact.a: SizeMode.Exact get() = this
