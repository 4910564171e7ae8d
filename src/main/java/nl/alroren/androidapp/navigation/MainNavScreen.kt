/*
 * Declares the app's navigation graph: each route string, its typed arguments, and the screen or
 * bottom sheet drawn when a destination matches it. NavigationGraph hosts the graph in a NavHost
 * that opens on "Home", and NavHost fills it by running a remembered builder that calls
 * buildNavigationGraph. In a route, placeholders in the path must be present for a route to match,
 * while those after "?" are query parameters. Callers navigate by building strings that fit these
 * patterns. The NavHostController and AppUiController are captured by the route lambdas and passed
 * to the screens that need them.
 */
package nl.alroren.androidapp.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.SizeTransform
import androidx.compose.material.navigation.bottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.navDeepLink
import categories.CategoryNavArguments
import app.ui.config.ReferenceNavArgs
import feed.ReferenceNavTransitions
import folders.FolderNavArguments
import nl.alroren.navigation.scaffold.AppUiController
import retailers.RetailerNavArguments
import shoppinglist.ShoppingListNavArguments

/**
 * Composable entry point that hosts the graph. Destinations switch with no animation unless a
 * route sets its own transitions, as the three reference-based routes near the end do.
 */
@Composable
fun NavigationGraph(
    navController: NavHostController,
    appUiController: AppUiController,
) {
    // Remembered so each recomposition hands NavHost the same lambda instance instead of a new
    // one. Returning None makes the incoming screen appear at once.
    val enterDialogTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = remember {
        { EnterTransition.None }
    }
    val exitDialogTransition: AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = remember {
        { ExitTransition.None }
    }
    // Keyed on both controllers, so the graph-building lambda is replaced only when one of them
    // changes. The route lambdas capture whichever instances were current when it was built.
    val builder: NavGraphBuilder.() -> Unit = remember(navController, appUiController) {
        {
            buildNavigationGraph(navController, appUiController, this)
        }
    }

    // The "Home" start destination must stay registered in buildNavigationGraph, or the host has
    // nothing to open on.
    NavHost(
        navController = navController,
        startDestination = "Home",
        enterTransition = enterDialogTransition,
        exitTransition = exitDialogTransition,
        builder = builder,
    )
}

/**
 * Registers every destination on the given builder, which is the receiver NavHost supplies. Routes
 * with the same pattern would clash, so a new route needs a distinct string. Each bottomSheet call
 * needs a bottom sheet navigator already added to navController; without one, building the graph
 * fails.
 */
private fun buildNavigationGraph(
    navController: NavHostController,
    appUiController: AppUiController,
    builder: NavGraphBuilder
) {
    // The query is one path segment and is required, so text containing "/" must be encoded by the
    // caller or the route will not match.
    builder.composable(
        route = "ShoppingListProductOverview/{query}",
        arguments = listOf(
            navArgument("query") { type = NavType.StringType },
        ),
    ) {
        ShoppingListProductOverviewScreen()
    }

    // The start destination, and the only screen here that receives navController directly.
    builder.composable("Home", content = { DestinationContent.HomeContent(navController) })
    // Only folderId is required. Page, position, source and session travel as query parameters
    // whose types come from FolderNavArguments, so "FolderDetails/7" matches on its own.
    builder.composable(
        route = "FolderDetails/{folderId}?page={page}&folderPosition={folderPosition}&source={source}&sessionId={sessionId}",
        arguments = listOf(
            FolderNavArguments.folderId,
            FolderNavArguments.page,
            FolderNavArguments.folderPosition,
            FolderNavArguments.source,
            FolderNavArguments.sessionId,
        ),
    ) {
        DestinationContent.FolderDetailsContent()
    }
    // Reuses the shared sessionId argument so the session travels with the same type as in
    // FolderDetails.
    builder.composable(
        route = "FolderPagesOverview/{folderId}?sessionId={sessionId}",
        arguments = listOf(
            navArgument("folderId") { type = NavType.StringType },
            FolderNavArguments.sessionId,
        ),
    ) {
        DestinationContent.FolderPagesOverviewContent()
    }

    // Mixes a locally typed offerId with folder arguments shared with FolderDetails. Its content
    // is the same OfferDetailsContent that "offerDetails/{reference}" below renders.
    builder.composable(
        route = "OfferDetails/{offerId}?page={page}&folderId={folderId}&source={source}&sessionId={sessionId}",
        arguments = listOf(
            navArgument("offerId") { type = NavType.StringType },
            FolderNavArguments.folderId,
            FolderNavArguments.page,
            FolderNavArguments.source,
            FolderNavArguments.sessionId,
        ),
    ) {
        DestinationContent.OfferDetailsContent()
    }

    builder.composable(route = "LocalFoldersOverview") { DestinationContent.LocalFoldersOverviewContent() }
    // fromFolder is the only argument, and it is optional because it sits after "?".
    builder.composable(
        route = "LocationSettings?fromFolder={fromFolder}",
        arguments = listOf(FolderNavArguments.fromFolder),
    ) { DestinationContent.LocationSettingsContent() }

    builder.composable(route = "AllFoldersOverview") { DestinationContent.AllFoldersOverviewPageContent() }

    // Shown as a bottom sheet over the current screen, so the screen below stays on the back
    // stack. Both offerId and offerRef are typed strings, but only offerId sits in the path and is
    // required to match. Either may be "null" (GraphNavigator writes a missing one so), which
    // arrives as null.
    builder.bottomSheet(
        route = "offerDetailsOverlay/{offerId}?offerRef={offerRef}",
        arguments = listOf(
            navArgument("offerId") { type = NavType.StringType; nullable = true },
            navArgument("offerRef") { type = NavType.StringType; nullable = true }
        ),
    ) {
        DestinationContent.OfferDetailsOverlayContent()
    }

    // Registered as a bottom sheet with no arguments, so the screen beneath stays on the back
    // stack.
    builder.bottomSheet(
        route = "giveAwayDialog",
    ) {
        DestinationContent.GiveAwayScreenContent()
    }

    // The URL is a single path segment. A full address must be URL-encoded before navigating,
    // since its slashes would otherwise split it into several segments and the route would not
    // match. Back is routed through appUiController rather than navController.
    builder.composable(
        route = "webview/{url}",
        arguments = listOf(navArgument("url") { type = NavType.StringType }),
    ) { backStackEntry ->
        WebviewWithTopBar(
            onBack = { appUiController.goBack() },
            backStackEntry = backStackEntry,
        )
    }

    // Requires an offerId in the path, unlike offerDetailsOverlay above, whose offerId accepts
    // "null".
    builder.bottomSheet(
        route = "addTagsToFavoritesDialog/{offerId}",
        arguments = listOf(navArgument("offerId") { type = NavType.StringType }),
    ) {
        DestinationContent.AddToFavoritesDialogContent()
    }

    // Only OfferOverview, CategoryOverview, FavoriteFoldersOverview and ShoppingListOverview wrap
    // their content in ScreenWithContext, which receives both controllers and the matching back
    // stack entry.
    builder.composable(
        route = "OfferOverview",
    ) { backStackEntry ->
        ScreenWithContext(
            appUiController = appUiController,
            navController = navController,
            backStackEntry = backStackEntry,
        ) {
            OfferOverviewPageContent()
        }
    }

    // permaname is optional, so plain "CategoryOverview" also matches.
    builder.composable(
        route = "CategoryOverview?permaname={permaname}",
        arguments = listOf(CategoryNavArguments.permaname),
    ) { backStackEntry ->

        ScreenWithContext(
            appUiController = appUiController,
            navController = navController,
            backStackEntry = backStackEntry,
        ) {
            CategoryOverviewPageContent()
        }
    }

    // Both segments are required, for example "AisleDetails/12/34" gives categoryId "12" and id
    // "34".
    builder.composable(
        route = "AisleDetails/{categoryId}/{id}",
        arguments = listOf(
            navArgument("categoryId") { type = NavType.StringType },
            navArgument("id") { type = NavType.StringType },
        ),
    ) {
        DestinationContent.AisleDetailsContent()
    }

    builder.composable(
        route = "FavoriteFoldersOverview",
    ) { backStackEntry ->
        ScreenWithContext(
            appUiController = appUiController,
            navController = navController,
            backStackEntry = backStackEntry,
        ) {
            DestinationContent.FavoriteFoldersOverviewContent()
        }
    }

    // These two sheets receive navController, so they can navigate or pop themselves. Most other
    // destinations receive no controller.
    builder.bottomSheet(
        route = "AddFavoriteFolderDialog",
    ) {
        DestinationContent.AddFavoriteFolderContent(navController)
    }
    builder.bottomSheet(
        route = "AddFavoriteProductDialog",
    ) {
        DestinationContent.AddFavoriteProductContent(navController)
    }


    builder.composable(
        route = "ShoppingListOverview",
    ) { backStackEntry ->
        ScreenWithContext(
            appUiController = appUiController,
            navController = navController,
            backStackEntry = backStackEntry,
        ) {
            DestinationContent.ShoppingListOverviewContent()
        }
    }
    // The details screen and the AddShoppingListDialog sheet below both take a required string id
    // in the path.
    builder.composable(
        route = "ShoppingListDetails/{id}",
        arguments = listOf(navArgument("id") { type = NavType.StringType }),
    ) {
        DestinationContent.ShoppingListDetailsContent()
    }

    builder.bottomSheet(
        route = "AddShoppingListDialog/{id}",
        arguments = listOf(navArgument("id") { type = NavType.StringType }),
    ) {
        DestinationContent.AddShoppingListContent(navController)
    }
    builder.bottomSheet(
        route = "AddProductOrOfferToShoppingListDialog/{id}",
        arguments = listOf(navArgument("id") { type = NavType.StringType }),
    ) {
        DestinationContent.AddProductOrOfferToListDialogContent(navController)
    }
    // Only stringId and one shared argument from ShoppingListNavArguments are declared. The other
    // query placeholders carry no declared type here.
    builder.bottomSheet(
        route = "AddOfferToShoppingListDialog/{stringId}?page={page}&sessionId={sessionId}&source={source}&externalId={externalId}",
        arguments = listOf(
            navArgument("stringId") { type = NavType.StringType },
            ShoppingListNavArguments.addOfferArgument,
        ),
    ) {
        DestinationContent.AddOfferToShoppingListSheetContent()
    }
    builder.bottomSheet(
        route = "AddProductToListDialog/{text}",
        arguments = listOf(navArgument("text") { type = NavType.StringType }),
    ) {
        DestinationContent.AddProductToListDialogContent()
    }

    builder.composable(route = "RetailerOverview") {
        DestinationContent.RetailerOverviewContent()
    }
    builder.composable(route = "CategoryFoldersOverview") {
        DestinationContent.CategoryOverviewContent()
    }
    builder.composable(
        route = "CategoryDetails/{categoryId}",
        arguments = listOf(navArgument("categoryId") { type = NavType.StringType }),
    ) {
        DestinationContent.CategoryDetailsContent()
    }
    // source is optional, and it is typed by RetailerNavArguments.
    builder.composable(
        route = "RetailerDetails/{retailerId}?source={source}",
        arguments = listOf(
            navArgument("retailerId") { type = NavType.StringType },
            RetailerNavArguments.source,
        ),
    ) {
        DestinationContent.RetailerDetailsContent()
    }
    builder.composable(
        route = "RetailerDetailsFromOffer/{offerId}",
        arguments = listOf(navArgument("offerId") { type = NavType.StringType }),
    ) {
        DestinationContent.RetailerDetailsFromOfferContent()
    }

    builder.composable(
        route = "RetailerLocationOverview/{retailerId}",
        arguments = listOf(navArgument("retailerId") { type = NavType.StringType }),
    ) {
        DestinationContent.RetailerLocationOverviewContent()
    }

    // Shows the same content as RetailerDetails, but it is keyed by a perma name instead of an id.
    // It passes shouldDismissOnBack = true.
    builder.composable(
        route = "RetailerDetailsFromDeepLink/{retailerPermaName}",
        arguments = listOf(navArgument("retailerPermaName") { type = NavType.StringType }),
    ) {
        DestinationContent.RetailerDetailsContent(shouldDismissOnBack = true)
    }

    builder.composable(
        route = "LoyaltyCardOverview",
    ) {
        // The LoyaltyCardOverview route renders CardComposables.PrideRelOverviewContent.
        CardComposables.PrideRelOverviewContent()
    }

    builder.composable(
        route = "AddLoyaltyCard",
    ) {
        CardComposables.AddLoyaltyCardContent()
    }

    builder.bottomSheet(
        route = "AddLoyaltyCardManually",
    ) {
        CardComposables.AddLoyaltyCardManuallyContent()
    }

    // The scanner receives appUiController, and retailerId is required in the path.
    builder.composable(
        route = "BarcodeScannerCamera/{retailerId}",
        arguments = listOf(navArgument("retailerId") { type = NavType.StringType }),
    ) {
        DestinationContent.BarcodeScannerCameraContent(appUiController)
    }

    // Reachable both by route and by an external URI that follows the deep link pattern. In both
    // cases cardId is taken from the last path segment.
    builder.composable(
        route = "LoyaltyCardDetails/{cardId}",
        arguments = listOf(navArgument("cardId") { type = NavType.StringType }),
        deepLinks = listOf(
            navDeepLink { uriPattern = "app://app.example/LoyaltyCardDetails/{cardId}" }
        ),
    ) {
        CardComposables.LoyaltyCardDetailsContent()
    }

    builder.composable(route = "profile") {
        DestinationContent.ProfileContent()
    }

    builder.composable(route = "profile-test") {
        DestinationContent.ProfileTestContent()
    }

    // Search feature
    builder.composable(route = "ProductTagOverview/{tagName}?type={tagType}&id={tagId}") {
        // No arguments are declared for this route, and its query keys differ from the argument
        // names. The keys type and id fill the arguments tagType and tagId, so
        // "ProductTagOverview/bio?type=x&id=5" gives tagName "bio", tagType "x" and tagId "5".
        DestinationContent.ProductTagOverviewContent()
    }

    builder.composable(route = "SearchOverview") {
        DestinationContent.SearchOverviewContent()
    }
    // No arguments are declared. categoryId is read from the query key of the same name, and
    // aisleId is read from the path.
    builder.composable(
        route = "SearchAisle/{aisleId}?categoryId={categoryId}",
    ) {
        DestinationContent.SearchAisleContent()
    }
    builder.composable(
        route = "SearchCategory/{categoryId}",
        arguments = listOf(
            navArgument("categoryId") { type = NavType.StringType }
        ),
    ) {
        DestinationContent.SearchCategoryContent()
    }
    builder.composable(
        route = "SearchAllFolders/{categoryId}",
        arguments = listOf(
            navArgument("categoryId") { type = NavType.StringType }
        ),
    ) {
        DestinationContent.SearchAllFoldersContent()
    }

    builder.composable(route = "Menu") {
        MenuScreen()
    }

    builder.composable(route = "test/auth") {
        DestinationContent.TestAuthContent(navController)
    }

    builder.composable(
        route = "conditions",
    ) {
        DestinationContent.ConditionsContent()
    }

    builder.composable(
        route = "privacyStatement",
    ) {
        // Like privacyRights and cookies below, this screen is given appUiController.
        DestinationContent.PrivacyStatementContent(appUiController)
    }

    builder.composable(
        route = "privacyRights",
    ) {
        DestinationContent.PrivacyRightsContent(appUiController)
    }

    builder.composable(
        route = "cookies",
    ) {
        DestinationContent.CookiesContent(appUiController)
    }

    builder.composable(
        route = "appInformation",
    ) {
        DestinationContent.AppInformationContent()
    }

    // Declared as BoolType, so the segment is parsed as a boolean. "feedback/true" yields true,
    // while text other than true or false cannot be parsed.
    builder.composable(
        route = "feedback/{openFeedbackForm}",
        arguments = listOf(navArgument("openFeedbackForm") { type = NavType.BoolType }),
    ) {
        DestinationContent.GiveFeedbackContent()
    }

    builder.composable(
        route = "notificationSettings",
    ) {
        DestinationContent.NotificationSettingsContent()
    }

    builder.composable(
        route = "darkModeSettings",
    ) {
        DestinationContent.DarkModeSettingsContent()
    }

    builder.composable(
        route = "betaOptions",
    ) {
        DestinationContent.BetaOptionsContent()
    }

    builder.composable(
        route = "debugSettings",
    ) {
        DestinationContent.DebugSettingsContent()
    }

    // These transitions override the host's None defaults, for pushing and for popping.
    // SizeTransform(clip = false) lets the content draw outside its bounds while its size
    // animates.
    builder.composable(
        route = "bundleDetails/{reference}",
        arguments = listOf(ReferenceNavArgs.requiredArg),
        enterTransition = ReferenceNavTransitions.enterTransition,
        exitTransition = ReferenceNavTransitions.exitTransition,
        popEnterTransition = ReferenceNavTransitions.popEnterTransition,
        popExitTransition = ReferenceNavTransitions.popExitTransition,
        sizeTransform = { SizeTransform(clip = false) },
    ) {
        DestinationContent.BundleDetailsContent()
    }

    // The id query parameter binds only if ReferenceNavArgs.offerLabelIdArg is declared under the
    // name "id". This route shares OfferDetailsContent with "OfferDetails/{offerId}", which
    // supplies offerId instead of reference.
    builder.composable(
        route = "offerDetails/{reference}?id={id}",
        arguments = listOf(ReferenceNavArgs.requiredArg, ReferenceNavArgs.offerLabelIdArg),
        enterTransition = ReferenceNavTransitions.enterTransition,
        exitTransition = ReferenceNavTransitions.exitTransition,
        popEnterTransition = ReferenceNavTransitions.popEnterTransition,
        popExitTransition = ReferenceNavTransitions.popExitTransition,
        sizeTransform = { SizeTransform(clip = false) },
    ) {
        DestinationContent.OfferDetailsContent()
    }

    builder.composable(
        route = "overview/{feedProvider}",
        arguments = listOf(ReferenceNavArgs.feedProviderArg),
        enterTransition = ReferenceNavTransitions.enterTransition,
        exitTransition = ReferenceNavTransitions.exitTransition,
        popEnterTransition = ReferenceNavTransitions.popEnterTransition,
        popExitTransition = ReferenceNavTransitions.popExitTransition,
        sizeTransform = { SizeTransform(clip = false) },
    ) {
        // This overview uses the same four transitions and SizeTransform as the two reference
        // routes above.
        DestinationContent.FolderOverviewContent()
    }

    builder.bottomSheet(
        route = "weekFilter",
    ) {
        DestinationContent.WeekFilterDialogContent()
    }

    // Both the retailer slug and the week are required path segments, and their types come from
    // ReferenceNavArgs.
    builder.bottomSheet(
        route = "aisleFilter/{retailerSlug}/{week}",
        arguments = listOf(ReferenceNavArgs.retailerSlugArg, ReferenceNavArgs.weekArg),
    ) {
        DestinationContent.AislePickerDialogContent()
    }
}
