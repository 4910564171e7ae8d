package nl.alroren.androidapp.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.compose.panels.AddCardManuallyRoute
import app.compose.panels.CardDetailRoute
import app.compose.panels.PrideRelRoute
import app.compose.panels.RetailerSelectionRoute

/**
 * The loyalty-card destinations of NavigationGraph (app.priderel.CardComposables holds them as the
 * decompiled lambdas cardLambdaOne..Four): the overview, the retailer choice, the manual sheet and a card.
 */
object CardComposables {

    @Composable
    fun PrideRelOverviewContent() = PrideRelRoute()

    @Composable
    fun AddLoyaltyCardContent() = RetailerSelectionRoute()

    @Composable
    fun AddLoyaltyCardManuallyContent() = AddCardManuallyRoute()

    @Composable
    fun LoyaltyCardDetailsContent() {
        val arguments = (LocalViewModelStoreOwner.current as NavBackStackEntry).arguments
        CardDetailRoute(arguments?.getString("cardId")?.toInt() ?: error("cardId is null"))
    }
}
