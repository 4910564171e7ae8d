package nl.alroren.androidapp.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.events.AnalyticsScreen
import app.folder2.FolderRoute
import app.folder4.FolderDetailsContext
import app.home.HomeScreen
import app.favorites2.FavoriteFoldersRoute
import app.util2.SearchFolderScreen
import app.util2.CategoryFavoritesScreen
import nl.alroren.navigation.routes.Navigator
import org.koin.compose.koinInject
import app.navigation2.getSessionId
import app.ui2.AddToListScreen
import app.ui2.ShoppingListScreen
import app.listdetails.ShoppingListOverviewScreen
import nl.alroren.navigation.routes.openMenuRoute
import app.ui2.shoppingListScreen
import app.navigation.arguments.BackStackEntryArgs
import nl.alroren.domain.ShoppingListId
import app.ui2.ShoppingListScreens
import app.messages.PrimaryRequest
import app.folder5.OfferId
import java.util.UUID
import app.folder5.VersionId
import app.category.ui.AisleCategoryScreen
import app.folder5.AllAisles
import app.folder5.Slug
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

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

    /** Home; its feedback button opens the feedback screen (the choice of type first), as the menu's Feedback entry does. */
    @Composable
    fun HomeContent(navController: NavHostController) {
        HomeScreen(onReclameFeedbackClicked = { navController.navigate("feedback/false") })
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
    fun GiveAwayScreenContent() {
        app.home.WinActieScreen()
    }

    /** The offers of one aisle: "All" is every aisle; the aisle's name comes URL-encoded as categoryId. */
    @Composable
    fun SearchAisleContent() {
        val arguments = entry().arguments
        val aisleId = arguments?.getString("aisleId") ?: error("aisleId is null")
        AisleCategoryScreen(
            if (aisleId == "All") AllAisles else Slug(aisleId),
            URLDecoder.decode(arguments.getString("categoryId").orEmpty(), StandardCharsets.UTF_8.name()),
        )
    }

    /** The folders of one category, by its name ("Alle" is every category). */
    @Composable
    fun SearchAllFoldersContent() {
        app.category.ui.FolderListScreen(entry().arguments?.getString("categoryId") ?: error("categoryId is null"))
    }

    @Composable
    fun LocationSettingsContent() {
        app.location3.LocationSettingsRoute(entry().arguments?.getBoolean("fromFolder") ?: false)
    }

    @Composable
    fun BetaOptionsContent() {
        app.settings.ui.Route(viewModel = org.koin.androidx.compose.koinViewModel<app.notifications.BetaSettingsViewModel>())
    }

    @Composable
    fun DarkModeSettingsContent() {
        app.settings.ui.Route(viewModel = org.koin.androidx.compose.koinViewModel<app.notifications.DarkModeSettingsViewModel>())
    }

    @Composable
    fun NotificationSettingsContent() {
        app.util2.NotificationsScreen()
    }

    @Composable
    fun AddToFavoritesDialogContent() {
        val offerId = entry().arguments?.getString("offerId") ?: error("offerId is null")
        app.offers.ui.showOfferTagsSheet(app.folder5.OfferId(offerId, null), null, androidx.compose.runtime.currentComposer, 0)
    }

    /**
     * The offer screen. Route "OfferDetails/{offerId}" tells how the offer was reached: from a
     * folder page (page and folderId both given) or from elsewhere (source); the route
     * "offerDetails/{reference}?id={id}" names a digital-native offer instead.
     */
    @Composable
    fun OfferDetailsContent() {
        val entry = entry()
        val arguments = entry.arguments
        val offerId = arguments?.getString("offerId")
        if (offerId == null && arguments?.getString("reference") != null) {
            // Route "offerDetails/{reference}?id={id}" (index 23 of the decompiled switch).
            app.category2.dnrOfferScreen(arguments.getString("reference")!!, arguments.getString("id"))
            return
        }
        val page = arguments?.getString("page")?.toInt()
        val folderId = arguments?.getString("folderId")?.let { VersionId(it) }
        val sessionId = entry.getSessionId()
        val request: app.messages.RequestBase =
            if (page != null && folderId != null) app.messages.PrimaryRequest(AnalyticsScreen.Offer, page, sessionId)
            else app.messages.SecondaryRequest(entry.source(), null, sessionId)
        app.offer.OfferScreen(app.folder5.OfferId(offerId ?: error("offerId is null"), null), request)
    }

    /** The offers of a product tag; missing tag arguments are passed as empty strings, never null. */
    @Composable
    fun ProductTagOverviewContent() {
        val arguments = entry().arguments
        app.category.ui.OffersTagScreen(
            arguments?.getString("tagName") ?: "",
            arguments?.getString("tagType") ?: "",
            arguments?.getString("tagId") ?: "",
        )
    }

    @Composable
    fun WeekFilterDialogContent() {
        app.category2.weekScreen()
    }

    @Composable
    fun AislePickerDialogContent() {
        val arguments = entry().arguments
        app.category2.FilterSheet(
            arguments?.getString("retailerSlug") ?: error("retailerSlug is null"),
            arguments.getString("week") ?: "",
        )
    }

    @Composable
    fun FavoriteFoldersOverviewContent() {
        val navigator = koinInject<Navigator>()
        FavoriteFoldersRoute(onBack = navigator::goBack)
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

    @Composable
    fun DebugSettingsContent() {
        app.util2.settingsRoute()
    }

    @Composable
    fun LocalFoldersOverviewContent() {
        app.folder2.NearbyRoute()
    }

    /** The add-list sheet; a list id of 0 adds a new list, another renames that list. */
    @Composable
    fun AddShoppingListContent(navController: NavHostController) {
        shoppingListScreen(
            id = ShoppingListId(BackStackEntryArgs.shoppingListId(entry())),
            onClosed = { navController.popBackStack() },
        )
    }

    @Composable
    fun AddFavoriteFolderContent(navController: NavHostController) {
        SearchFolderScreen(onClosed = { navController.popBackStack() })
    }

    @Composable
    fun AddFavoriteProductContent(navController: NavHostController) {
        CategoryFavoritesScreen(onClosed = { navController.popBackStack() })
    }

    @Composable
    fun BarcodeScannerCameraContent(appUiController: nl.alroren.navigation.scaffold.AppUiController) {
        app.compose.panels.ScanBarcodeRoute(app.folder5.RetailerId(entry().arguments?.getString("retailerId") ?: error("retailerId is null")), appUiController)
    }

    /** The lists tab; its menu button opens the menu of the tab's nav controller. */
    @Composable
    fun ShoppingListOverviewContent() {
        val navController = LocalNavController.current
        ShoppingListOverviewScreen(onMenuOpen = { navController.navigate(openMenuRoute) })
    }

    /** The add-product sheet of the list whose id the route holds. */
    @Composable
    fun AddProductOrOfferToListDialogContent(navController: NavHostController) {
        ShoppingListScreen(
            listId = ShoppingListId(BackStackEntryArgs.shoppingListId(entry())),
            onClosed = { navController.popBackStack() },
        )
    }

    /** The account portal page. */
    @Composable
    fun ProfileContent() {
        app.login.ProfileWebScreen(appIntegration = false)
    }

    /** The portal's app-integration page, the test route of the account portal. */
    @Composable
    fun ProfileTestContent() {
        app.login.ProfileWebScreen(appIntegration = true)
    }

    /** The feedback form, opened on the form itself when the route asks for it. */
    @Composable
    fun GiveFeedbackContent() {
        app.util2.FeedbackRoute(entry().arguments?.getBoolean("openFeedbackForm") ?: false)
    }

    /** The offers of one aisle ("id") at each retailer of one retailer category ("categoryId"). */
    @Composable
    fun AisleDetailsContent() {
        val arguments = entry().arguments
        app.ui2.AisleScreen(
            arguments?.getString("id") ?: error("id is null"),
            arguments.getString("categoryId") ?: error("categoryId is null"),
        )
    }

    /** The session id is required here: a missing or malformed one throws. */
    @Composable
    fun FolderPagesOverviewContent() {
        val entry = entry()
        app.folder2.FolderComposables.folderRoute(
            VersionId(entry.arguments?.getString("folderId") ?: error("folderId is null")),
            UUID.fromString(entry.getSessionId()),
        )
    }

    /** The items of the list whose id the route holds. */
    @Composable
    fun ShoppingListDetailsContent() {
        app.listdetails.ShoppingListScreen(ShoppingListId(BackStackEntryArgs.shoppingListId(entry())))
    }

    /** The offer overlay sheet; a missing offerId or offerRef is taken as empty. */
    @Composable
    fun OfferDetailsOverlayContent() {
        val arguments = entry().arguments
        app.util.OfferBottomSheetHost.Host(
            OfferId(arguments?.getString("offerId") ?: "", null),
            arguments?.getString("offerRef") ?: "",
        )
    }

    @Composable
    fun ConditionsContent() {
        app.scaffold.PrivacySettingsRoute()
    }

    @Composable
    fun PrivacyStatementContent(appUiController: nl.alroren.navigation.scaffold.AppUiController) {
        app.util2.PrivacyScreens.PrivacyScreen(appUiController)
    }

    @Composable
    fun PrivacyRightsContent(appUiController: nl.alroren.navigation.scaffold.AppUiController) {
        app.util2.WebViewScreens.WebViewScreen(appUiController)
    }

    @Composable
    fun CookiesContent(appUiController: nl.alroren.navigation.scaffold.AppUiController) {
        app.util2.CookieScreen(appUiController)
    }

    /** Every retailer by first letter, to search, open and follow. */
    @Composable
    fun RetailerOverviewContent() {
        app.categories.ui.RetailerSearchScreen()
    }

    /**
     * The retailer page, by id from the route "RetailerDetails/{retailerId}?source" or by perma name
     * from the deep link "RetailerDetailsFromDeepLink/{retailerPermaName}"; with [shouldDismissOnBack]
     * back closes the page the way its close button does (through the navigator).
     */
    @Composable
    fun RetailerDetailsContent(shouldDismissOnBack: Boolean = false) {
        val entry = entry()
        val arguments = entry.arguments
        val navigator = koinInject<Navigator>()
        androidx.activity.compose.BackHandler(enabled = shouldDismissOnBack) { navigator.goBack() }
        val permaName = arguments?.getString("retailerPermaName")
        if (permaName != null) {
            app.categories.ui.RetailerByPermaNameScreen(permaName)
        } else {
            app.categories.ui.SourcedRetailerScreen(
                app.folder5.RetailerId(arguments?.getString("retailerId") ?: error("retailerId is null")),
                entry.source(),
            )
        }
    }

    /** The page of the retailer of the offer in the route. */
    @Composable
    fun RetailerDetailsFromOfferContent() {
        app.categories.ui.OfferScreen(OfferId(entry().arguments?.getString("offerId") ?: error("offerId is null"), null))
    }

    /** The stores of the retailer in the route. */
    @Composable
    fun RetailerLocationOverviewContent() {
        app.categories.ui.RetailerStoreScreen(app.folder5.RetailerId(entry().arguments?.getString("retailerId") ?: error("retailerId is null")))
    }

    /** The search overview: the folders opened before and the retailer categories. */
    @Composable
    fun SearchOverviewContent() {
        app.ads.compose.showViewModelScreen()
    }

    /** The offer feed of one retailer ("feedProvider", its slug), by week and aisle. */
    @Composable
    fun FolderOverviewContent() {
        app.category2.FeedProviderScreen(entry().arguments?.getString("feedProvider") ?: error("feedProvider is null"))
    }

    /** Every folder, by category tab, search text and order (route "AllFoldersOverview"). */
    @Composable
    fun AllFoldersOverviewPageContent() {
        app.folder2.FolderListScreen()
    }

    /** The app information page: the version, ids and tokens, test group and notification channels, to copy. */
    @Composable
    fun AppInformationContent() {
        app.scaffold.AboutRoute()
    }

    /** The sign-in test page: fetch the profile and spoil the access or refresh token, with a log of each step. */
    @Composable
    fun TestAuthContent(navController: NavHostController) {
        app.ui2.SimpleScreenContent(onBack = { navController.popBackStack() })
    }

    /** The products of one offer bundle ("reference", the bundle's offer reference). */
    @Composable
    fun BundleDetailsContent() {
        app.category2.offerDetailScreen(entry().arguments?.getString("reference") ?: error("reference is null"))
    }

    /**
     * The category folders page as the menu opens it (route "CategoryFoldersOverview"): the screen
     * of the categories tab for the saved postal code, with no category chosen; its menu button goes
     * back to the menu it was opened from.
     */
    @Composable
    fun CategoryOverviewContent() {
        val navigator = koinInject<Navigator>()
        val location = koinInject<app.location.LocationRepository>().location.collectAsState().value
        app.navigation.actions.CategoriesScreen(postalCode = location.postalCode.orEmpty(), onMenuOpen = navigator::goBack)
    }

    /** The page of one retailer category ("categoryId"): its folders, its aisles' offers and its retailers. */
    @Composable
    fun CategoryDetailsContent() {
        app.categories.ui.CategoryRoute(entry().arguments?.getString("categoryId") ?: error("categoryId is null"))
    }

    /** The search page of one retailer category ("categoryId"): its folders and its aisles. */
    @Composable
    fun SearchCategoryContent() {
        app.category.ui.CategoryRoute(entry().arguments?.getString("categoryId") ?: error("categoryId is null"))
    }
}
