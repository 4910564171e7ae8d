package nl.alroren.androidapp.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.home.HomeScreen

/**
 * The screen of each NavigationGraph destination, by name. The screens read their arguments from
 * the destination's back stack entry (their view models' SavedStateHandle), so most take none here.
 */
object DestinationContent {

    @Composable
    fun HomeContent(navController: NavHostController) {
        HomeScreen(onReclameFeedbackClicked = { navController.navigate("Menu") })
    }
}
