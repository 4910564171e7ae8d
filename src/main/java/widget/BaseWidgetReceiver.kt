package widget

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import app.compose.panels.LoyaltyCardWidget
import app.priderel.CardKeys

/**
 * The base of the home-screen widget receivers: the Glance widget shows the loyalty card stored in
 * the widget's state (the five CardKeys that the configuration activity writes), or placeholder
 * texts while none is stored.
 */
abstract class BaseWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = object : GlanceAppWidget() {
        override suspend fun provideGlance(context: Context, id: GlanceId) {
            provideContent {
                val prefs = currentState<Preferences>()
                LoyaltyCardWidget(
                    prefs[CardKeys.numberKey] as String? ?: "no number",
                    prefs[CardKeys.retailerKey] as String? ?: "no retailer",
                    prefs[CardKeys.typeKey] as String? ?: "no type",
                    prefs[CardKeys.colorKey] as String? ?: "no color",
                    // A card without a stored id is opened with id 0.
                    prefs[CardKeys.idKey] as Int? ?: 0,
                )
            }
        }
    }
}
