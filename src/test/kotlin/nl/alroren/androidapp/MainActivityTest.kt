package nl.alroren.androidapp

import androidx.navigation.NavController
import nl.alroren.androidapp.navigation.GraphNavigator
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import testing.allWindowsTexts
import testing.clickText
import testing.settle

/** The app as it starts: the Application's Koin, MainActivity, its graph and screens, over the stand-in servers. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest : testing.AppStartTest() {
    @org.junit.Before
    fun aGiveawayRuns() = FaultJobs.aGiveawayRuns()

    @Test
    fun startsOnHomeWithTheFoldersAndTheBottomTabs() {
        val controller = start()
        val activity = controller.get()
        assertTrue(allWindowsTexts().containsAll(listOf("Bakkerij Brood", "Home", "Aanbiedingen", "Favorieten", "Lijstjes")))
        assertEquals(emptyList<Throwable>(), errors)
        theBottomTabsOpenTheirScreens(activity)
        aDeepLinkOpensItsScreen(controller)
        everyDestinationOpensThroughTheAppsKoin()
        FaultJobs(errors).run()
    }

    private fun theBottomTabsOpenTheirScreens(activity: androidx.activity.ComponentActivity) {
        activity.clickText("Lijstjes")
        waitFor("Nieuw lijstje maken")
        assertTrue("Nieuw lijstje maken" in allWindowsTexts())
        activity.clickText("Favorieten")
        waitFor("Jouw favoriete folders")
        assertTrue("Jouw favoriete folders" in allWindowsTexts())
    }

    /** A link handed to the running app (here: the dark-mode settings) opens its screen. */
    private fun aDeepLinkOpensItsScreen(controller: org.robolectric.android.controller.ActivityController<MainActivity>) {
        controller.newIntent(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://www.example.nl/?settings=darkmode")))
        waitFor("Systeeminstelling")
        assertTrue("Systeeminstelling" in allWindowsTexts())
    }

    /** Each destination of the graph opens through the app's own Koin and composes without an error. */
    private fun everyDestinationOpensThroughTheAppsKoin() {
        val navigator = GlobalContext.get().get<Navigator>() as GraphNavigator
        val controller = GraphNavigator::class.java.getDeclaredField("navController").apply { isAccessible = true }.get(navigator) as NavController
        val failed = mutableListOf<String>()
        for (route in ROUTES) {
            controller.navigate(route)
            repeat(20) { settle(); Thread.sleep(5) }
            if (errors.isNotEmpty() || controller.currentDestination?.route?.let(::head) != head(route)) {
                failed += "$route: $errors"
            }
            errors.clear()
            controller.popBackStack("Home", false)
            settle()
        }
        assertEquals(emptyList<String>(), failed)
    }

    private fun head(route: String) = route.substringBefore('/').substringBefore('?')

    private companion object {
        val ROUTES = listOf(
            "FolderDetails/101?page=0&source=HomeDiscover", "FolderPagesOverview/101?sessionId=0c3e5154-7e62-4d67-92d2-f50c06007998",
            "OfferDetails/offer-1?source=HomeDiscover", "LocalFoldersOverview", "LocationSettings?fromFolder=false", "AllFoldersOverview",
            "offerDetailsOverlay/offer-1?offerRef=ref-1", "giveAwayDialog", "webview/https%3A%2F%2Fexample.org", "addTagsToFavoritesDialog/offer-1",
            "OfferOverview", "CategoryOverview", "AisleDetails/retailer-category-1/aisle-1", "FavoriteFoldersOverview", "AddFavoriteFolderDialog",
            "AddFavoriteProductDialog", "ShoppingListOverview", "ShoppingListDetails/1", "AddShoppingListDialog/0",
            "AddProductOrOfferToShoppingListDialog/1", "AddOfferToShoppingListDialog/offer-1?source=HomeDiscover", "AddProductToListDialog/melk",
            "RetailerOverview", "CategoryFoldersOverview", "CategoryDetails/category-1", "RetailerDetails/retailer-1?source=HomeDiscover",
            "RetailerDetailsFromOffer/offer-1", "RetailerLocationOverview/retailer-1", "RetailerDetailsFromDeepLink/bakkerij-brood",
            "LoyaltyCardOverview", "AddLoyaltyCard", "AddLoyaltyCardManually", "BarcodeScannerCamera/retailer-1", "LoyaltyCardDetails/1",
            "profile", "profile-test", "ProductTagOverview/Ontbijt?type=tag&id=tag-1", "SearchOverview", "SearchAisle/aisle-1?categoryId=Brood",
            "SearchCategory/category-1", "SearchAllFolders/Alle", "Menu", "test/auth", "conditions", "privacyStatement", "privacyRights",
            "cookies", "appInformation", "feedback/true", "notificationSettings", "darkModeSettings", "betaOptions", "debugSettings",
            "bundleDetails/bundle-1", "offerDetails/ref-1?id=offer-1", "overview/bakkerij-brood", "weekFilter", "aisleFilter/bakkerij-brood/10",
            "ShoppingListProductOverview/brood",
        )
    }
}
