/*
 * Maps each DeepLink case to a single action or to none; invoke is suspend so it can call emit on
 * the view model's bottomNavEvents.
 */
package app.launch

import androidx.navigation.NavController
import nl.alroren.androidapp.navigation.DeepLink
import nl.alroren.navigation.routes.BottomNavScreen
import app.navigation2.navigateToFolderDetails
import app.navigation2.navigateToOfferDetails
import app.navigation2.navigateToWebView
import app.analytics.events.AnalyticsScreen
import app.folder5.RetailerId
import retailers.navigateToRetailerDetails

// ---------------------------------------------------------------------------
// Unified deep-link route handler.
// Bottom-nav deep links emit a bottom-nav screen with its arguments; the rest
// navigate through the NavController.
// ---------------------------------------------------------------------------
internal class DeepLinkRouteLambda(
    private val link: DeepLink?,
    private val viewModel: DeepLinkViewModel,
    private val navController: NavController?,
) {
    suspend operator fun invoke() {
        val events = viewModel.bottomNavEvents
        when (link) {
            // A missing link or Home does nothing; Home is the value DeepLinkNavigationLambda
            // resets the view model to after routing.
            null, DeepLink.Home -> Unit
            // Each bottom-nav event is a pair of screen and named arguments. Only CategoryFolders
            // passes an argument: its categoryName under the key "permaname". The other cases pass
            // an empty array.
            DeepLink.Favorites ->
                events.emit(Pair(BottomNavScreen.Favorites, arrayOf<Pair<String, Any?>>()))
            DeepLink.OfferOverview ->
                events.emit(Pair(BottomNavScreen.Offers, arrayOf<Pair<String, Any?>>()))
            is DeepLink.CategoryFolders ->
                events.emit(
                    Pair(
                        BottomNavScreen.Categories,
                        arrayOf<Pair<String, Any?>>("permaname" to link.categoryName),
                    )
                )
            is DeepLink.ShoppingListOverview ->
                events.emit(Pair(BottomNavScreen.Lists, arrayOf<Pair<String, Any?>>()))

            is DeepLink.FolderDetails -> navController?.let {
                // Every NavController call is null-safe: without a controller, the links below are
                // dropped, while the bottom-nav links above are still emitted.
                it.navigateToFolderDetails(
                    link.id,
                    link.pageNumber,
                    null,
                    link.source,
                    null,
                )
            }
            is DeepLink.OfferDetails -> {
                // Two navigations in order. The first goes to the retailer route built from the
                // offer id's value, so an id whose value is 42 gives
                // "RetailerDetailsFromOffer/42". The second goes to the offer details, with
                // External as the analytics screen.
                navController?.navigate("RetailerDetailsFromOffer/" + link.id.value)
                navController?.let {
                    it.navigateToOfferDetails(link.id, AnalyticsScreen.External, null, null, null)
                }
            }
            is DeepLink.RetailerDetails ->
                navController?.navigate("RetailerDetailsFromDeepLink/" + link.permaName)
            is DeepLink.RetailerDetailsId ->
                navController?.let { it.navigateToRetailerDetails(RetailerId(link.id), AnalyticsScreen.External) }
            is DeepLink.DarkModeSettings -> navController?.navigate("darkModeSettings")
            is DeepLink.NotificationsSettings -> navController?.navigate("notificationSettings")
            is DeepLink.BetaSettings -> navController?.navigate("betaOptions")
            is DeepLink.FeedbackSettings -> navController?.navigate("feedback/true")
            is DeepLink.InternalLink -> navController?.let { it.navigateToWebView(link.encodedUrl) }
        }
    }
}
