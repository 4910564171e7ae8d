package nl.alroren.androidapp.navigation

import app.analytics.events.AnalyticsScreen
import androidx.annotation.Keep
import app.folder5.OfferId
import app.folder5.VersionId

@Keep
sealed interface DeepLink {
    data object Home : DeepLink
    data object Favorites : DeepLink
    data object OfferOverview : DeepLink
    /**
     * pageNumber is zero-based: the parser maps link page 2 to index 1.
     */
    data class FolderDetails(val id: VersionId, val pageNumber: Int, val source: AnalyticsScreen) : DeepLink
    data class OfferDetails(val id: OfferId) : DeepLink
    data object ShoppingListOverview : DeepLink
    data object FeedbackSettings : DeepLink
    data object BetaSettings : DeepLink
    data object NotificationsSettings : DeepLink
    data object DarkModeSettings : DeepLink

    /**
     * @param permaName The retailer name taken from the `/winkels` path.
     */
    data class RetailerDetails(val permaName: String) : DeepLink

    /**
     * @param id The retailer id taken from the `retailer` query parameter.
     */
    data class RetailerDetailsId(val id: String) : DeepLink

    /**
     * @param categoryName The category name taken from the `/categorieen` path.
     */
    data class CategoryFolders(val categoryName: String) : DeepLink

    /**
     * encodedUrl is form-encoded UTF-8, so slashes, spaces and query characters are escaped.
     */
    @Keep
    data class InternalLink(val encodedUrl: String) : DeepLink
}
