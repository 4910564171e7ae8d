package nl.alroren.androidapp.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import app.aisles.CategoriesViewModel
import app.location.LocationRepository
import app.navigation.actions.CategoriesScreen
import nl.alroren.navigation.routes.openMenuRoute
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

/**
 * The categories tab (route "CategoryOverview?permaname={permaname}"): the category folders page
 * for the saved postal code. With a perma name (a deep link to a category) that category is chosen
 * once the categories are in; without one no category is. The menu button opens the menu of the
 * tab's nav controller.
 */
@Composable
fun CategoryOverviewPageContent() {
    val navController = LocalNavController.current
    val permaname = (LocalViewModelStoreOwner.current as NavBackStackEntry).arguments?.getString("permaname")
    val postalCode = koinInject<LocationRepository>().location.collectAsState().value.postalCode.orEmpty()
    val viewModel: CategoriesViewModel = koinViewModel(parameters = { parametersOf(postalCode) })
    val categories = viewModel.categories.collectAsState().value
    LaunchedEffect(permaname, categories) {
        if (permaname != null) categories.firstOrNull { it.permaName == permaname }?.let(viewModel::onCategoryClicked)
    }
    CategoriesScreen(postalCode = postalCode, viewModel = viewModel, onMenuOpen = { navController.navigate(openMenuRoute) })
}
