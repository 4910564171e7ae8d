// Stand-in for the minified name app.cache2.h_2: Glance's SizeMode.Exact (androidx.glance.appwidget).
package app.cache2

/**
 * h_2 = SizeMode.Exact, the sizeMode of the app's widget app.compose.panels.SuspendRunner: the widget
 * is drawn at each size the launcher reports, which its content's small/large check reads (with
 * Glance's default, Single, it would only ever see the widget info's minimum size).
 */
typealias h_2 = androidx.glance.appwidget.SizeMode.Exact

/** h_2.a: the object itself (its static instance). */
val h_2.a: h_2 get() = this
