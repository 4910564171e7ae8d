package nl.alroren.androidapp.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.navigation.actions.OffersRoute
import nl.alroren.navigation.routes.BottomNavScreen

/** The "OfferOverview" bottom tab: the offers overview, from which back goes to the Home tab. */
@Composable
fun OfferOverviewPageContent() {
    val appUiController = LocalAppUiController.current
    val lifecycleOwner = LocalLifecycleOwner.current
    OffersRoute(onBack = { appUiController.onNavBarSelectionChanged(BottomNavScreen.Home, lifecycleOwner) })
}
