/*
 * Reports the favourites route to the event router's Snowplow target, if any, along with whether
 * the retailers pager's first emitted list is non-empty.
 */
package app.folders2

import nl.alroren.navigation.routes.BottomNavScreen
import kotlinx.coroutines.flow.first

class FavoritesBadgeUpdater(
    private val viewModel: FoldersViewModel2
) {
    suspend fun update() {
        val snowplowScreenName = viewModel.eventRouter.getSnowPlowTarget() ?: return

        val route = BottomNavScreen.Favorites.route
        val hasFavorites = (viewModel.favoritesRepository.retailersPager().first() as List<*>).isNotEmpty()

        snowplowScreenName.trackScreen(route, hasFavorites)
    }
}
