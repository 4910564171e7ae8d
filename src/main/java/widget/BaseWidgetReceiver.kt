package widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import app.compose.panels.SuspendRunner

/**
 * The base of the home-screen widget receivers: their Glance widget is the app's SuspendRunner, which
 * shows the loyalty card stored in the widget's state.
 */
abstract class BaseWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = SuspendRunner
}
