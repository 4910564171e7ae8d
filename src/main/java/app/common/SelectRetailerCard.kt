package app.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.compose.panels.setScreenBrightness
import app.loyalty.cards.PrideRelViewModel

/** The card overview hands the brightness back to the user's setting, which a shown card had raised. */
@Composable
fun PrideRelViewModel.SelectRetailerCard() {
    val context = LocalContext.current
    LaunchedEffect(this) { context.setScreenBrightness(false) }
}
