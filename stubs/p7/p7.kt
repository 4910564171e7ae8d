// Stand-in for the minified package p7: Glance's app-widget package (androidx.glance.appwidget; its
// GlanceAppWidgetManager, AppWidgetId and sessions are the other p7 names of the merged classes).
package p7

/** i0_2 = GlanceAppWidget, the base of the app's widget app.compose.panels.SuspendRunner. */
typealias i0_2 = androidx.glance.appwidget.GlanceAppWidget

/**
 * p1_2 = SizeMode.Single, the value of SuspendRunner's previewSizeMode (Glance's default preview
 * size mode; Glance 1.1 draws no previews, so here it is only a value).
 */
typealias p1_2 = androidx.glance.appwidget.SizeMode.Single

/** p1_2.a: the object itself (its static instance). */
val p1_2.a: p1_2 get() = this
