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
@org.robolectric.annotation.Config(shadows = [testing.AppStartTest.ShadowMobileAds::class, MainActivityTest.ShadowFirebaseMessaging::class])
class MainActivityTest : testing.AppStartTest() {
    /** Play services hand out no push token here: the device's token is a fixed one. */
    @org.robolectric.annotation.Implements(com.google.firebase.messaging.FirebaseMessaging::class)
    class ShadowFirebaseMessaging {
        @org.robolectric.annotation.Implementation
        fun getToken(): com.google.android.gms.tasks.Task<String> = com.google.android.gms.tasks.Tasks.forResult(PUSH_TOKEN)
    }

    @org.junit.Before
    fun aGiveawayRuns() = FaultJobs.aGiveawayRuns()

    /**
     * Every image loads at once as a plain picture: the splash ends when its banner has loaded, and only then
     * does the app follow a link.
     */
    @org.junit.Before
    fun plainImages() = testing.plainImages(64, 64)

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
        aPushMessageClickOpensItsLink()
        signingInExchangesTheCodeAtTheSignInSetting(controller)
        thePushTokenIsRegistered()
    }

    /** Once the app has started with a signed-in user, the device and its push token are on the server. */
    private fun thePushTokenIsRegistered() {
        val deadline = System.currentTimeMillis() + 30_000
        while (server.all("Device").none { it["firebaseNotificationToken"] == PUSH_TOKEN } && System.currentTimeMillis() < deadline) {
            settle()
            Thread.sleep(10)
        }
        assertTrue(server.all("Device").any { it["firebaseNotificationToken"] == PUSH_TOKEN })
    }

    /** A click on a push message that carries a link (here: the shopping lists) opens that link's screen. */
    private fun aPushMessageClickOpensItsLink() {
        val messages = com.onesignal.OneSignal.InAppMessages
        @Suppress("UNCHECKED_CAST")
        val listeners = messages.javaClass.getDeclaredField("messageClickCallback").apply { isAccessible = true }.get(messages)
            as com.onesignal.common.events.EventProducer<com.onesignal.inAppMessages.IInAppMessageClickListener>
        val click = object : com.onesignal.inAppMessages.IInAppMessageClickEvent {
            override val message get() = throw UnsupportedOperationException()
            override val result = object : com.onesignal.inAppMessages.IInAppMessageClickResult {
                override val actionId = "https://www.example.nl/?list_overview=1"
                override val url: String? = null
                override val urlTarget = com.onesignal.inAppMessages.InAppMessageActionUrlType.IN_APP_WEBVIEW
                override val closingMessage = true
            }
        }
        listeners.fire { it.onClick(click) }
        waitFor("Nieuw lijstje maken")
        assertTrue("Nieuw lijstje maken" in allWindowsTexts())
    }

    /**
     * The browser opens the sign-in page's redirect as a view intent, which the package manager resolves to the app:
     * its code is exchanged at the sign-in server the settings name, and the user is signed in.
     */
    private fun signingInExchangesTheCodeAtTheSignInSetting(controller: org.robolectric.android.controller.ActivityController<MainActivity>) {
        val authManager = GlobalContext.get().get<nl.alroren.api.AuthManager>()
        val redirect = oauth.signIn(authManager.getLoginUri().toString(), "user-1")
        val view = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(redirect)).addCategory(android.content.Intent.CATEGORY_BROWSABLE)
        val target = controller.get().packageManager.resolveActivity(view, 0)!!.activityInfo
        assertEquals(MainActivity::class.java.name, target.name)
        controller.newIntent(view.setClassName(target.packageName, target.name))
        val deadline = System.currentTimeMillis() + 30_000
        while (!authManager.isLoggedIn.value && System.currentTimeMillis() < deadline) {
            settle()
            Thread.sleep(10)
        }
        assertTrue(authManager.isLoggedIn.value)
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
        assertTrue(allWindowsTexts().toString(), "Systeeminstelling" in allWindowsTexts())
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
        const val PUSH_TOKEN = "push-token-1"
        val ROUTES = listOf(
            "FolderDetails/101?page=0&source=HomeDiscover", "FolderPagesOverview/101?sessionId=0c3e5154-7e62-4d67-92d2-f50c06007998",
            "OfferDetails/201?source=HomeDiscover", "LocalFoldersOverview", "LocationSettings?fromFolder=false", "AllFoldersOverview",
            "offerDetailsOverlay/201?offerRef=ref-1", "giveAwayDialog", "webview/https%3A%2F%2Fexample.org", "addTagsToFavoritesDialog/201",
            "OfferOverview", "CategoryOverview", "AisleDetails/retailer-category-1/aisle-1", "FavoriteFoldersOverview", "AddFavoriteFolderDialog",
            "AddFavoriteProductDialog", "ShoppingListOverview", "ShoppingListDetails/1", "AddShoppingListDialog/0",
            "AddProductOrOfferToShoppingListDialog/1", "AddOfferToShoppingListDialog/201?source=HomeDiscover", "AddProductToListDialog/melk",
            "RetailerOverview", "CategoryFoldersOverview", "CategoryDetails/category-1", "RetailerDetails/1?source=HomeDiscover",
            "RetailerDetailsFromOffer/201", "RetailerLocationOverview/1", "RetailerDetailsFromDeepLink/bakkerij-brood",
            "LoyaltyCardOverview", "AddLoyaltyCard", "AddLoyaltyCardManually", "BarcodeScannerCamera/1", "LoyaltyCardDetails/1",
            "profile", "profile-test", "ProductTagOverview/Ontbijt?type=tag&id=tag-1", "SearchOverview", "SearchAisle/aisle-1?categoryId=Brood",
            "SearchCategory/category-1", "SearchAllFolders/Alle", "Menu", "test/auth", "conditions", "privacyStatement", "privacyRights",
            "cookies", "appInformation", "feedback/true", "notificationSettings", "darkModeSettings", "betaOptions", "debugSettings",
            "bundleDetails/bundle-1", "offerDetails/ref-1?id=201", "overview/bakkerij-brood", "weekFilter", "aisleFilter/bakkerij-brood/10",
            "ShoppingListProductOverview/brood",
        )
    }
}
