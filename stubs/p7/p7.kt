// Stand-in for the minified package p7: Glance's app-widget package (androidx.glance.appwidget; its
// GlanceAppWidgetManager, AppWidgetId and sessions are the other p7 names of the merged classes).
package p7

import androidx.glance.appwidget.SizeMode

// SizeMode.Single is the previewSizeMode of the app's widget app.compose.panels.SuspendRunner (Glance's
// default preview size mode; Glance 1.1 draws no previews, so here it is only a value).

/** SizeMode.Single.a: the object itself (its static instance). */
val SizeMode.Single.a: SizeMode.Single get() = this
