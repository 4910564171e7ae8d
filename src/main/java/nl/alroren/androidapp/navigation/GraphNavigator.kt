/*
 * GraphNavigator implements Navigator by turning each Destination into a route string, or into a
 * helper call, on a NavController. It also opens email, maps, sharing and browser intents through
 * the controller's context. Navigation requested before a controller with a graph exists is queued
 * in pendingNavigations and replayed by setNavController. Screen-to-screen messages travel two
 * ways: they are written into the previous back-stack entry's SavedStateHandle and also emitted on
 * a per-key shared flow, and observeMessage merges both sources. Intent and back-stack actions do
 * nothing while no controller is set, but navigateTo queues its destination and sendMessage still
 * emits on the bus.
 */
package nl.alroren.androidapp.navigation

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.util.Log
import androidx.navigation.NavController
import app.navigation2.navigateToFolderDetails
import app.navigation2.navigateToOfferDetails
import folders.navigateToTermsAndConditions
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap
import kotlin.system.exitProcess
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge
import nl.alroren.navigation.intents.Email
import nl.alroren.navigation.intents.openEmail
import nl.alroren.navigation.intents.openMaps
import nl.alroren.navigation.intents.shareText
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import nl.alroren.navigation.routes.bottomNavItems
import retailers.navigateToRetailerDetails
import util.runOnMainThread
import util.runOrLogError

class GraphNavigator : Navigator {

    /**
     * Null until setNavController runs, and every `navController?` call before then is skipped.
     */
    private var navController: NavController? = null
    /**
     * Holds one shared flow per message key, created lazily by bus() and never removed, so sender
     * and observer share a flow whichever of them asks for it first.
     */
    private val messageBus = ConcurrentHashMap<String, MutableSharedFlow<String>>()
    /**
     * Holds destinations that could not be shown yet, in request order, for setNavController to
     * replay.
     */
    private val pendingNavigations = mutableListOf<Destination>()

    fun setNavController(navController: NavController) {
        this.navController = navController
        // Replays queued destinations in the order they were requested; any not yet possible are queued again.
        val queued = pendingNavigations.toList()
        // Replay works on a copy and the list is cleared first, because navigateTo appends to this
        // same list when it still cannot navigate. Iterating the live list would modify it during
        // iteration, and clearing afterwards would drop the re-queued entries.
        pendingNavigations.clear()
        for (nav in queued) navigateTo(nav)
    }

    /**
     * With no replay, a value emitted while nobody collects is lost. The 64-slot extra buffer only
     * lets tryEmit succeed without suspending while collectors lag.
     */
    private fun bus(key: String) = messageBus.getOrPut(key) { MutableSharedFlow<String>(extraBufferCapacity = 64) }

    override fun sendMessage(key: String, value: String) {
        // Get previous backstack entry for sending message
        val fromEntry = navController?.previousBackStackEntry
        // Get a map where to store messages
        val savedStateHandle = fromEntry?.savedStateHandle
        // Without a previous back-stack entry, both SavedStateHandle steps are skipped and only
        // the bus emission below carries the message.
        savedStateHandle?.remove<String>(key)
        // Send message to previous entry
        savedStateHandle?.set(key, value)
        // tryEmit returns false, and the value misses the bus, when collectors are 64 values
        // behind. Its result is not checked.
        bus(key).tryEmit(value)
    }

    override fun observeMessage(key: String): Flow<String?> {
        // Reads the current entry, which is the entry sendMessage writes to as "previous" from the
        // screen above it. A screen therefore picks up what the screen above left behind before
        // popping.
        val saved = navController?.currentBackStackEntry?.savedStateHandle
            // Emit saved message (if it exists) which would miss a MessageBus
            ?.getStateFlow<String?>(key, null)
        val bus = bus(key)
        // The state flow starts with null or the stored value, hence the nullable element type. A
        // value arriving by both routes reaches collectors once from each source.
        return saved?.let { merge(it, bus) } ?: bus
    }

    override fun openEmail(emailAddress: String, emailSubject: String?, emailBody: String?) {
        navController?.context?.openEmail(Email(emailAddress, emailSubject, emailBody))
    }

    override fun openInBrowser(uri: String) {
        runOnMainThread {
            navController?.context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        }
    }

    override fun openMaps(latitude: Double, longitude: Double, name: String?, address: String?) {
        // A missing name is passed on as an empty string, while a missing address stays null.
        navController?.context?.openMaps(latitude, longitude, name ?: "", address)
    }

    override fun resetNavigation() = runOnMainThread {
        runOrLogError("Error resetting navigation") {
            // Only when a graph exists are the saved back stacks of every bottom-navigation route
            // cleared before going to "Home". Errors are handed to runOrLogError instead of
            // propagating.
            if (navController?.graph != null) {
                for (screen in bottomNavItems) {
                    navController?.clearBackStack(screen.route)
                }
                navController?.navigate("Home")
            }
        }
    }

    override fun restart() {
        navController?.context?.run {
            // The `!!` throws if the package has no launch intent. makeRestartActivityTask builds
            // an intent that clears the task and starts that launch component as its root.
            val intent = packageManager.getLaunchIntentForPackage(packageName)!!
                .let { Intent.makeRestartActivityTask(it.component) }
                .apply { setPackage(packageName) }
            startActivity(intent)

            // Ends the process right after queuing the launch, so the relaunched task starts in a
            // new process.
            exitProcess(0)
        }
    }

    override fun goBack() = runOnMainThread {
        // Its Boolean result is ignored, so popping an empty stack or having no controller is
        // silent.
        navController?.popBackStack()
    }

    override fun share(text: String) {
        navController?.context?.shareText(text)
    }

    override fun navigateTo(destination: Destination) {
        // The controller is the main thread's: a call from another thread is posted there.
        if (Looper.myLooper() != Looper.getMainLooper()) return runOnMainThread { navigateTo(destination) }
        // Queue the navigation until the controller and its graph are available
        val controller = navController ?: run {
            pendingNavigations.add(destination)
            return
        }
        // Reading the graph before one is set can throw, so any exception counts as "no graph" and
        // the destination is queued rather than failing.
        val hasGraph = try {
            controller.graph != null
        } catch (e: Exception) {
            false
        }
        if (!hasGraph) {
            pendingNavigations.add(destination)
            return
        }

        // Each branch interpolates values straight into the route. Only
        // AddProductToShoppingListDialog (Uri.encode), ShoppingListProductOverview and SearchAisle
        // (URLEncoder) escape their text.
        when (destination) {
            is Destination.LocationSettings -> controller.navigate(
                "LocationSettings?fromFolder=${destination.isFromFolder}"
            )
            is Destination.FavoritesOverview -> controller.navigate("FavoriteFoldersOverview")
            is Destination.FolderDetails -> controller.navigateToFolderDetails(
                destination.id,
                destination.pageNumber,
                destination.folderPosition,
                destination.source,
                destination.sourceFolderSessionId
            )
            // Object destinations are matched by equality, while data-carrying ones use `is`.
            Destination.RetailerOverview -> controller.navigate("RetailerOverview")
            is Destination.FolderPagesOverview -> controller.navigate(
                "FolderPagesOverview/${destination.folderId.value}?sessionId=${destination.folderSessionId}"
            )
            is Destination.AddTagsToFavoritesDialog -> controller.navigate(
                "addTagsToFavoritesDialog/${destination.offerId.value}"
            )

            is Destination.RetailerDetails -> controller.navigateToRetailerDetails(
                destination.id,
                destination.source
            )
            Destination.LoyaltyCardOverview -> controller.navigate("LoyaltyCardOverview")
            is Destination.LoyaltyCardDetail -> controller.navigate("LoyaltyCardDetails/${destination.cardId}")

            Destination.AddLoyaltyCard -> controller.navigate("AddLoyaltyCard")
            Destination.AddLoyaltyCardManually -> controller.navigate("AddLoyaltyCardManually")

            Destination.AddFavoriteFolderDialog -> controller.navigate("AddFavoriteFolderDialog")
            Destination.AddFavoriteProductDialog -> controller.navigate("AddFavoriteProductDialog")

            // The add dialog and the rename branch below share one route: adding always passes 0
            // as the list id, and renaming passes the list's own id.
            Destination.AddShoppingListDialog -> controller.navigate("AddShoppingListDialog/0")
            is Destination.ShoppingListDetails -> controller.navigate("ShoppingListDetails/${destination.listId.value}")
            is Destination.AddProductOrOfferToShoppingListDialog -> controller.navigate(
                "AddProductOrOfferToShoppingListDialog/${destination.listId.value}"
            )
            is Destination.ShoppingListRenameDialog -> controller.navigate("AddShoppingListDialog/${destination.listId.value}")
            is Destination.AddOfferToShoppingListDialog -> {
                val offerId = destination.offerId
                // Page is always present, so the optional parameters can start with "&". For
                // example, offer value 42, no page, session "s1", no source and external id "e9"
                // give "AddOfferToShoppingListDialog/42?page=0&sessionId=s1&externalId=e9".
                val page = "?page=${destination.pageNumber ?: 0}"
                val sessionId = destination.folderSessionId?.let { "&sessionId=$it" } ?: ""
                val source = destination.source?.let { "&source=$it" } ?: ""
                val externalId = offerId.externalId?.let { "&externalId=$it" } ?: ""
                val route = "AddOfferToShoppingListDialog/${offerId.value}$page$sessionId$source$externalId"
                // Logs the final route at info level under the tag "###".
                Log.i("###", "navigateToAddOfferToList: route=$route")
                controller.navigate(route)
            }
            is Destination.AddProductToShoppingListDialog -> controller.navigate("AddProductToListDialog/${Uri.encode(destination.text)}")

            is Destination.BarcodeScannerCamera -> controller.navigate(
                "BarcodeScannerCamera/${destination.retailerId.value}"
            )
            is Destination.ShoppingListProductOverview -> controller.navigate(
                "ShoppingListProductOverview/${URLEncoder.encode(destination.query, Charsets.UTF_8.name())}"
            )
            is Destination.OfferDetails -> controller.navigateToOfferDetails(
                destination.id,
                destination.source,
                destination.sourceFolder,
                destination.sourceFolderSessionId,
                destination.pageNumber
            )

            is Destination.OfferDetailsOverlay -> controller.navigate(
                "offerDetailsOverlay/${destination.offerId?.value}?offerRef=${destination.dnrOfferReference}"
            )
            Destination.CategoryOverview -> controller.navigate("CategoryFoldersOverview")
            is Destination.CategoryDetails -> controller.navigate(
                "CategoryDetails/${destination.id}"
            )
            is Destination.SearchCategoryView -> controller.navigate(
                "SearchCategory/${destination.id}"
            )
            is Destination.SearchAllFolders -> controller.navigate(
                "SearchAllFolders/${destination.categoryId}"
            )
            is Destination.SearchAisle -> {
                // URLEncoder escapes reserved characters and turns spaces into "+", unlike
                // Uri.encode's "%20". For example, "fresh fruit/veg" becomes "fresh+fruit%2Fveg".
                val encodedCategoryId = URLEncoder.encode(destination.categoryId, StandardCharsets.UTF_8.toString())
                controller.navigate(
                    "SearchAisle/${destination.aisleId}?categoryId=$encodedCategoryId"
                )
            }

            is Destination.RetailerLocationOverview -> controller.navigate(
                "RetailerLocationOverview/${destination.id.value}"
            )
            Destination.Profile -> controller.navigate("profile")
            Destination.ProfileTest -> controller.navigate("profile-test")
            Destination.AuthTest -> controller.navigate("test/auth")
            Destination.GiveAwayDialog -> controller.navigate("giveAwayDialog")
            is Destination.Feedback -> controller.navigate("feedback/${destination.openFeedbackForm}")
            Destination.Conditions -> controller.navigate("conditions")
            Destination.PrivacyPolicy -> controller.navigate("privacyStatement")
            Destination.PrivacyRights -> controller.navigate("privacyRights")
            Destination.Cookies -> controller.navigate("cookies")
            Destination.AppInformation -> controller.navigate("appInformation")
            Destination.NotificationSettings -> controller.navigate("notificationSettings")
            Destination.DarkModeSettings -> controller.navigate("darkModeSettings")
            Destination.BetaOptions -> controller.navigate("betaOptions")
            Destination.DebugSettings -> controller.navigate("debugSettings")
            is Destination.AisleDetails -> controller.navigate(
                "AisleDetails/${destination.categoryId}/${destination.aisleId}"
            )
            Destination.LocalFoldersOverview -> controller.navigate("LocalFoldersOverview")
            Destination.AllFoldersOverview -> controller.navigate("AllFoldersOverview")
            is Destination.DigitalNativeBundleDetails -> controller.navigate(
                "bundleDetails/${destination.reference}"
            )
            is Destination.DigitalNativeOfferDetails -> {
                // The id query is added only for a non-null productId. For example, offer "o1"
                // with product 7 gives "offerDetails/o1?id=7", and with no product gives
                // "offerDetails/o1".
                val productQuery = destination.productId?.let { "?id=$it" } ?: ""
                controller.navigate(
                    "offerDetails/${destination.offerId}$productQuery"
                )
            }
            is Destination.DigitalNativeRetailerOverview -> controller.navigate(
                "overview/${destination.feedProvider}"
            )

            is Destination.DigitalNativeWeekFilter -> controller.navigate("weekFilter")
            is Destination.DigitalNativeAisleFilter -> controller.navigate(
                "aisleFilter/${destination.retailerSlug}/${destination.weekNumber}"
            )
            is Destination.ProductTagOverview -> controller.navigate(
                "ProductTagOverview/${destination.tagName}?type=${destination.tagType}&id=${destination.tagId}"
            )
            is Destination.TermsAndConditions -> controller.navigateToTermsAndConditions(destination.url)
        }
    }
}
