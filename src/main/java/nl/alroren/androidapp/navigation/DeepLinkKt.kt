/*
 * Turns an incoming Uri into a DeepLink destination, or null when nothing matches. Query
 * parameters are checked first, in a fixed order (retailer, then settings, then list_overview).
 * The path decides only when none of these is present. Path prefixes are then tested top to
 * bottom, and the first match wins.
 */
@file:JvmName("DeepLinkKt")

package nl.alroren.androidapp.navigation

import app.analytics.events.AnalyticsScreen
import android.net.Uri
import app.folder5.OfferId
import app.folder5.VersionId
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import logging.Logger

fun parseDeepLink(deepLink: Uri, source: AnalyticsScreen): DeepLink? {
    Logger.log("parseDeepLink: $deepLink -> path = ${deepLink.path}, args = ${deepLink.queryParameterNames}")
    // A retailer parameter takes priority over every other parameter and over the path.
    if (deepLink.queryParameterNames.contains("retailer")) {
        val path = deepLink.getQueryParameter("retailer").orEmpty()
        return DeepLink.RetailerDetailsId(id = path)
    } else if (deepLink.queryParameterNames.contains("settings")) {
        // An unknown settings value returns null at once, so it never falls through to the path
        // checks.
        return when (deepLink.getQueryParameter("settings").orEmpty()) {
            "feedback" -> DeepLink.FeedbackSettings
            "beta" -> DeepLink.BetaSettings
            "notifications" -> DeepLink.NotificationsSettings
            "darkmode" -> DeepLink.DarkModeSettings
            else -> null
        }
    }  else if (deepLink.queryParameterNames.contains("list_overview")) {
        return DeepLink.ShoppingListOverview
    }

    return when {
        // A null or blank path, such as a bare host, opens Home.
        deepLink.path.isNullOrBlank() -> DeepLink.Home
        deepLink.path == "/favorieten" -> DeepLink.Favorites
        deepLink.path == "/aanbiedingen" -> DeepLink.OfferOverview
        deepLink.path?.startsWith("/link") == true -> {
            // E.g.: /link?url=<url>
            val url = deepLink.getQueryParameter("url")
            if (url?.isNotBlank() == true) {
                // The url value is percent-encoded so it travels as a single argument; a missing
                // or blank url gives null.
                val encodedUrl = URLEncoder.encode(url, StandardCharsets.UTF_8.toString())
                DeepLink.InternalLink(encodedUrl = encodedUrl)
            } else {
                null
            }
        }

        deepLink.path?.startsWith("/f/folders") == true -> {
            // E.g.: /f/folders/<folder-id>?page=2
            val pageNumber = deepLink.getQueryParameter("page")?.toIntOrNull() ?: 0
            // Pages in the link start at 1, the index starts at 0
            val index = if (pageNumber > 0) pageNumber - 1 else pageNumber
            // For /f/folders/abc?page=2 the segments are [f, folders, abc], so the id is abc and
            // page 2 becomes index 1; a missing page gives 0.
            val id = deepLink.pathSegments.getOrNull(2)
            id?.let {
                DeepLink.FolderDetails(id = VersionId(id), pageNumber = index, source = source)
            }
        }

        deepLink.path?.startsWith("/p/aanbiedingen") == true -> {
            // Segment 3 is the offer id, so /p/aanbiedingen/x/123 gives 123; shorter paths give
            // null.
            val id = deepLink.pathSegments.getOrNull(3)
            id?.let { DeepLink.OfferDetails(id = OfferId(it, null)) }
        }

        deepLink.path?.startsWith("/categorieen") == true -> {
            val categoryName = deepLink.pathSegments.getOrNull(1)
            categoryName?.let { DeepLink.CategoryFolders(categoryName = it) }
        }

        deepLink.path?.startsWith("/winkels") == true -> {
            // Segment 1 is the retailer name, so /winkels/name gives name; /winkels alone gives
            // null.
            val permaName = deepLink.pathSegments.getOrNull(1)
            permaName?.let { DeepLink.RetailerDetails(permaName = it) }
        }

        else -> null
    }
}
