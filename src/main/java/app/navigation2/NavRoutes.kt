/*
 * Typed navigation arguments and NavController extensions build string routes for folder details,
 * offer details and the web view. Optional values are left out of the query string instead of
 * being sent empty.
 */
package app.navigation2

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.analytics.events.AnalyticsScreen
import app.folder5.OfferId
import app.folder5.VersionId
import java.util.UUID

/**
 * The name of folderIdArg is also used below to read the folder id of the current entry.
 */
val folderIdArg = navArgument("folderId"){type = NavType.StringType}
val pageArg = navArgument("page"){type = NavType.IntType}
val folderPositionArg = navArgument("folderPosition"){type = NavType.IntType}
val sourceArg = navArgument("source"){type = NavType.StringType}
val sessionIdArg = navArgument("sessionId"){type = NavType.StringType}
val fromFolderArg = navArgument("fromFolder"){type = NavType.BoolType }

/**
 * Returns null when the entry has no arguments bundle or no "sessionId" string.
 */
fun NavBackStackEntry.getSessionId(): String? {
    return arguments?.getString("sessionId")
}

fun NavController.navigateToFolderDetails(
    version: VersionId,
    page: Int,
    folderPosition: Int?,
    source: AnalyticsScreen,
    sessionId: UUID?,
) {
    val currentRoute = currentBackStackEntry?.destination?.route
    val isSameFolder = currentBackStackEntry?.arguments?.getString(folderIdArg.name) == version.value

    // Leave an open details screen of the same folder before opening it again.
    if (currentRoute?.startsWith("FolderDetails") == true && isSameFolder) {
        navigateUp()
    }
    // For example, page 2 with a null folderPosition and a null sessionId gives "page=2&source="
    // followed by the source's name.
    val queryParams = listOfNotNull(
        "page" to page.toString(),
        folderPosition?.let { "folderPosition" to it.toString() },
        "source" to source.name,
        sessionId?.let { "sessionId" to it.toString() }
    ).joinToString("&") { (key, value) -> "$key=$value" }
    navigate("FolderDetails/${version.value}?$queryParams")
}

fun NavController.navigateToOfferDetails(offerId: OfferId, source: AnalyticsScreen, version: VersionId?, sessionId: UUID?, page: Int?) {
    // With every optional value null, only the source pair remains, so the query is never empty.
    val queryParams = listOfNotNull(
        version?.let { "folderId" to it.value },
        page?.let { "page" to it.toString() },
        "source" to source.name,
        sessionId?.let { "sessionId" to it.toString() },
    ).joinToString("&") { (key, value) -> "$key=$value" }
    navigate("OfferDetails/${offerId.value}?$queryParams")
}

fun NavController.navigateToWebView(url: String) {
    navigate("webview/$url")
}
