/*
 * Models navigation targets as a closed set of types under one sealed interface. Targets that take
 * no input are data objects, so each is a single instance compared by type. Targets that take
 * input are data classes whose constructor properties are the arguments passed to the screen or
 * dialog. Because the interface is sealed, an exhaustive when expression over Destination stops
 * compiling when a new target is added until that case is handled.
 */
package nl.alroren.navigation.routes

import app.analytics.events.AnalyticsScreen
import app.folder5.OfferId
import app.folder5.RetailerId
import app.folder5.ShoppingBase
import app.folder5.VersionId
import nl.alroren.domain.ShoppingListId
import java.util.UUID

/**
 * Data class equality covers every constructor property, including defaulted ones, so OfferDetails
 * for the same id but a different pageNumber or source is a different value.
 */
sealed interface Destination {
    /* App */

    data object CategoryOverview : Destination

    data object FavoritesOverview : Destination

    data object Profile : Destination

    data object ProfileTest : Destination

    data object AppInformation : Destination

    data object Conditions : Destination

    data object Cookies : Destination

    data object PrivacyRights : Destination

    data object PrivacyPolicy : Destination

    data object RetailerOverview : Destination

    data object LoyaltyCardOverview : Destination

    data object AddLoyaltyCard : Destination

    data object AddLoyaltyCardManually : Destination

    data class LoyaltyCardDetail(
        val cardId: Int,
    ) : Destination

    data object LocalFoldersOverview : Destination

    data object AllFoldersOverview : Destination

    /* Dialog */

    data object GiveAwayDialog : Destination

    data object AddFavoriteFolderDialog : Destination

    data object AddFavoriteProductDialog : Destination

    data object AddShoppingListDialog : Destination

    data class ShoppingListRenameDialog(
        val listId: ShoppingListId,
    ) : Destination

    data class AddProductOrOfferToShoppingListDialog(
        val listId: ShoppingListId,
    ) : Destination

    /**
     * Only offerId is required; the other four properties accept null. Origin defaults to null
     * rather than UNKNOWN, so an omitted origin and an explicit UNKNOWN give unequal values.
     */
    data class AddOfferToShoppingListDialog(
        val offerId: OfferId,
        val pageNumber: Int?,
        val folderSessionId: String?,
        val source: AnalyticsScreen?,
        val origin: Origin? = null,
    ) : Destination {
        enum class Origin {
            OVERVIEW, BUNDLE, OFFER, UNKNOWN
        }
    }

    data class AddProductToShoppingListDialog(
        val text: String,
    ) : Destination

    /* Digital Native */
    data class DigitalNativeOfferDetails(
        val offerId: String,
        val productId: String? = null,
        val source: AnalyticsScreen,
    ) : Destination

    data class DigitalNativeBundleDetails(
        val reference: String,
    ) : Destination

    data class DigitalNativeRetailerOverview(
        val feedProvider: String
    ) : Destination

    data object DigitalNativeWeekFilter : Destination

    /**
     * Both the retailer slug and the week number must be given, since neither has a default.
     */
    data class DigitalNativeAisleFilter(
        val retailerSlug: String,
        val weekNumber: Int
    ) : Destination

    /* Settings */

    data object NotificationSettings : Destination

    /**
     * isFromFolder defaults to true, so LocationSettings() equals LocationSettings(true); the
     * false case must be passed explicitly.
     */
    data class LocationSettings(val isFromFolder: Boolean = true) : Destination

    data object DarkModeSettings : Destination

    /* Beta and debugging */

    data object AuthTest : Destination

    data object BetaOptions : Destination

    /* Other */

    data class RetailerDetails(
        val id: RetailerId,
        val source: AnalyticsScreen,
    ) : Destination

    data class RetailerLocationOverview(val id: RetailerId) : Destination

    data object DebugSettings : Destination

    data class Feedback(
        val openFeedbackForm: Boolean = false,
    ) : Destination

    data class TermsAndConditions(val url: String) : Destination

    /**
     * Only id and source are required; sourceFolder, sourceFolderSessionId and pageNumber default
     * to null.
     */
    data class OfferDetails(
        val id: OfferId,
        val source: AnalyticsScreen,
        val sourceFolder: VersionId? = null,
        val sourceFolderSessionId: UUID? = null,
        val pageNumber: Int? = null
    ) : Destination

    /**
     * Both references default to null, so the type allows an instance with neither or both set.
     * offerId is an OfferId, while dnrOfferReference is a plain String.
     */
    data class OfferDetailsOverlay(
        val offerId: OfferId? = null,
        val dnrOfferReference: String? = null,
    ) : Destination

    /**
     * pageNumber defaults to 0, so FolderDetails built without it targets page 0, while
     * folderPosition and sourceFolderSessionId default to null.
     */
    data class FolderDetails(
        val id: VersionId,
        val pageNumber: Int = 0,
        val folderPosition: Int? = null,
        val source: AnalyticsScreen,
        val sourceFolderSessionId: UUID? = null
    ) : Destination

    /**
     * Unlike FolderDetails, the session id here is a non-null UUID, so one must exist before this
     * destination can be built.
     */
    data class FolderPagesOverview(
        val folderId: VersionId,
        val folderSessionId: UUID,
    ) : Destination

    data class AisleDetails(val categoryId: String, val aisleId: ShoppingBase) : Destination

    data class ShoppingListDetails(val listId: ShoppingListId) : Destination

    data class ShoppingListProductOverview(val query: String) : Destination

    data class CategoryDetails(val id: String) : Destination

    data class BarcodeScannerCamera(val retailerId: RetailerId) : Destination

    data class AddTagsToFavoritesDialog(val offerId: OfferId) : Destination

    data class SearchCategoryView(val id: String) : Destination

    data class SearchAllFolders(val categoryId: String) : Destination

    /**
     * The parameter order is aisleId then categoryId, the reverse of AisleDetails, so positional
     * arguments must not be copied between the two.
     */
    data class SearchAisle(val aisleId: ShoppingBase, val categoryId: String) : Destination

    data class ProductTagOverview(
        val tagName: String,
        val tagType: String,
        val tagId: String,
    ) : Destination
}
