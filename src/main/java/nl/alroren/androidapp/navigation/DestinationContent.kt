package nl.alroren.androidapp.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.events.AnalyticsScreen
import app.folder2.FolderRoute
import app.folder4.FolderDetailsContext
import app.home.HomeScreen
import app.navigation2.getSessionId
import app.ui2.AddToListScreen
import app.ui2.shoppingListScreen
import app.navigation.arguments.BackStackEntryArgs
import nl.alroren.domain.ShoppingListId
import app.ui2.ShoppingListScreens
import app.messages.PrimaryRequest
import app.folder5.OfferId
import java.util.UUID
import app.folder5.VersionId

/**
 * The screen of each NavigationGraph destination, by name. The screens read their arguments from
 * the destination's back stack entry (their view models' SavedStateHandle), so most take none here.
 */
object DestinationContent {

    /** The back stack entry of the destination being shown: NavHost provides it as the view-model store owner. */
    @Composable
    private fun entry(): NavBackStackEntry = LocalViewModelStoreOwner.current as NavBackStackEntry

    private fun NavBackStackEntry.source(): AnalyticsScreen =
        arguments?.getString("source")?.let { AnalyticsScreen.valueOf(it) } ?: AnalyticsScreen.Unknown

    @Composable
    fun HomeContent(navController: NavHostController) {
        HomeScreen(onReclameFeedbackClicked = { navController.navigate("Menu") })
    }

    @Composable
    fun FolderDetailsContent() {
        val entry = entry()
        val arguments = entry.arguments
        FolderRoute(
            arguments?.getString("page")?.toInt() ?: 0,
            VersionId(arguments?.getString("folderId") ?: error("folderId is null")),
            FolderDetailsContext(
                arguments?.getString("folderPosition")?.toInt(),
                entry.source(),
                entry.getSessionId()?.let { UUID.fromString(it) },
            ),
        )
    }

    @Composable
    fun AddProductToListDialogContent() {
        AddToListScreen(entry().arguments?.getString("text") ?: error("text is null"))
    }

    @Composable
    fun AddOfferToShoppingListSheetContent() {
        val entry = entry()
        val arguments = entry.arguments
        // The session id is taken as it stands, not checked as a UUID.
        ShoppingListScreens.ShoppingListRoute(
            OfferId(arguments?.getString("stringId") ?: error("id is null"), arguments?.getString("externalId")),
            PrimaryRequest(entry.source(), arguments?.getString("page")?.toInt(), arguments?.getString("sessionId")),
        )
    }

    /** The add-list sheet; a list id of 0 adds a new list, another renames that list. */
    @Composable
    fun AddShoppingListContent(navController: NavHostController) {
        shoppingListScreen(
            id = ShoppingListId(BackStackEntryArgs.shoppingListId(entry())),
            onClosed = { navController.popBackStack() },
        )
    }
}
