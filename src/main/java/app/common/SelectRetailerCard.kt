package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.compose.panels.setScreenBrightness
import app.loyalty.cards.PrideRelViewModel2
import app.navigation.NavigationEffect

/**
 * The card overview hands the brightness back to the user's setting, which a shown card had raised,
 * and ties the view model to the screen's lifecycle (the cards sync when the screen stops).
 */
@Composable
fun PrideRelViewModel2.SelectRetailerCard() {
    val context = LocalContext.current
    LaunchedEffect(this) { context.setScreenBrightness(false) }
    NavigationEffect(this)
}
