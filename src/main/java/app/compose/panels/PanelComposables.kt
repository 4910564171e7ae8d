package app.compose.panels

import androidx.compose.runtime.Composable
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceComposable
import androidx.glance.currentState
import app.priderel.CardKeys

/** The panels' composable lambdas that the compiler keeps as values. */
object PanelComposables {
    /**
     * The home-screen widget's content (SuspendRunner): the loyalty card stored in the widget's state
     * (the five CardKeys that the configuration activity writes), or placeholder texts while none is
     * stored. app/ui/lambdas/SwitchFunction2 case 12 is its decompiled body.
     */
    val content: @Composable @GlanceComposable () -> Unit = {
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
