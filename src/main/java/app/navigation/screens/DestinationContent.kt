/*
 * Maps a destination index to the composable screen it shows, and is invoked with a scope, a back
 * stack entry, a composer and a fourth value. Each branch casts the scope and the entry, reads its
 * route arguments from the entry's arguments bundle, and turns them into typed values such as
 * VersionId, OfferId, UUID or AnalyticsScreen. It then calls one screen function and passes the
 * composer on. Required arguments fail fast through error(), which throws IllegalStateException,
 * while optional ones fall back to empty strings, zero, null or AnalyticsScreen.Unknown. The index
 * is fixed at construction, so one instance always renders the same destination.
 */
package app.navigation.screens

import androidx.navigation.NavBackStackEntry
import app.ads.compose.SearchContent
import app.analytics.events.AnalyticsScreen
import app.catalog.FeedProviderScreen
import app.category2.FilterScreens
import app.category2.WeekScreens
import app.catalog.dnrOfferScreen
import app.catalog.offerDetailScreen
import app.category.ui.CategoryFoldersScreen
import app.category.ui.CategoryRoute
import app.category.ui.OfferScreens
import app.category.ui.OffersTagScreen
import app.folder2.FolderComposables
import app.folder2.FolderListScreen
import app.folder.FolderScreens
import app.folder.NearbyRoute
import app.folder.OfferSearch
import app.folderargs.getSessionId
import app.folder4.FolderDetailsContext
import app.home.WinActieScreen
import app.listargs.shoppingListIdOf
import app.listdetails.ShoppingListScreen
import app.location3.LocationSettingsScreen
import app.messages.PrimaryRequest
import app.messages.RequestBase
import app.messages.SecondaryRequest
import app.folder5.AllAisles
import app.folder5.OfferId
import app.folder5.ShoppingBase
import app.folder5.Slug
import app.folder5.VersionId
import app.navargs.argumentOf
import app.offer.OfferScreen
import app.offers.ui.showOfferTagsSheet
import app.scaffold.AboutRoute
import app.scaffold.PrivacySettingsRoute
import app.settings.ui.DarkModeSettingsScreen
import app.settings.ui.NotificationSettingsScreen
import app.ui2.ShoppingListComposables
import app.ui2.ShoppingListScreens
import app.util2.NotificationsScreen
import app.util.OfferBottomSheetHost
import app.util.settingsRoute
import app.layout2.n_2
import androidx.compose.runtime.Composer
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.util.UUID
import nl.alroren.androidapp.navigation.`ComposableSingletons$NavigationGraphKt`
import nl.alroren.domain.ShoppingListId
import app.layout3.z_2
import kotlin.jvm.functions.Function4

/**
 * Renders the screen of the navigation destination selected by [index], reading
 * the destination's arguments from its back stack entry.
 */
class DestinationContent(@JvmField val index: Int) : Function4 {
    /**
     * [arg1] is the destination's scope, [arg2] its back stack entry and [arg3]
     * the composer handed on to the screen.
     */
    override fun invoke(
        arg1: Any?,
        arg2: Any?,
        arg3: Any?,
        arg4: Any?,
    ): Any? =
        when (index) {
            // The query argument is required and arrives URL-encoded, so it is decoded as UTF-8
            // before it reaches OfferSearch; for example "red+wine%21" becomes "red wine!".
            0 -> run {
                // Every branch casts its scope and entry before reading anything, so a caller
                // passing other types gets a ClassCastException, and the entry cast is what lets
                // the following lines use arg2.arguments.
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                val encoded = arg2.arguments?.getString("query") ?: error("query is null")
                val query = URLDecoder.decode(encoded, StandardCharsets.UTF_8.name())
                OfferSearch(query, null, arg3 as Composer, 0)
            }
            1 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                // All three tag arguments are optional here: a missing one, or a null arguments
                // bundle, becomes an empty string instead of an error.
                OffersTagScreen(
                    arg2.arguments?.getString("tagName") ?: "",
                    arg2.arguments?.getString("tagType") ?: "",
                    arg2.arguments?.getString("tagId") ?: "",
                    null,
                    arg3 as Composer,
                    0,
                )
            }
            2 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                // No route arguments are read; the screen only receives the composer.
                SearchContent.showViewModelScreen(null, arg3 as Composer, 0)
            }
            3 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                // aisleId is required, and a missing value or a null bundle throws
                // IllegalStateException.
                val categorySlug = arg2.arguments?.getString("aisleId") ?: error("aisleId is null")
                // The aisle name is read through argumentOf and URL-decoded as UTF-8 before it is
                // shown.
                val aisleName =
                    URLDecoder.decode(arg2.argumentOf(), StandardCharsets.UTF_8.toString())
                // Only the exact literal "All" selects AllAisles; any other value, including an
                // empty string, is wrapped in Slug, so "dairy" yields Slug(value = "dairy").
                val aisleId: ShoppingBase =
                    when (categorySlug) {
                        "All" -> AllAisles
                        else -> Slug(value = categorySlug)
                    }
                OfferScreens.AisleCategoryScreen(
                    aisleId,
                    aisleName,
                    null,
                    arg3 as Composer,
                    0,
                )
            }
            4 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                // The single argument comes from the entry through argumentOf; no defaulting or
                // decoding happens here.
                CategoryRoute(
                    arg2.argumentOf(),
                    null,
                    arg3 as Composer,
                    0,
                )
            }
            5 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                CategoryFoldersScreen(
                    arg2.argumentOf(),
                    null,
                    arg3 as Composer,
                    0,
                )
            }
            6 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                // The only branch that forwards the scope, the entry and the fourth value, which
                // must be an Int here or the cast throws.
                `ComposableSingletons$NavigationGraphKt`.invokeMenuDrawer(scope, entry, arg3 as Composer, arg4 as Int)
            }
            7 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                // Branches 7 to 12 read no arguments and only pass the composer through to their
                // settings or info screens.
                PrivacySettingsRoute(null, arg3 as Composer, 0)
            }
            8 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                AboutRoute(null, arg3 as Composer, 0)
            }
            9 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                NotificationsScreen(null, arg3 as Composer, 0)
            }
            10 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                DarkModeSettingsScreen.Route(null, arg3 as Composer, 0)
            }
            11 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                NotificationSettingsScreen.Route(null, arg3 as Composer, 0)
            }
            12 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                settingsRoute(null, arg3 as Composer, 0)
            }
            13 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                // folderId is required and is wrapped in VersionId without any further checks.
                val folderId =
                    VersionId(
                        arg2.arguments?.getString("folderId") ?: error("folderId is null"),
                    )
                // page and folderPosition are optional, but a present non-numeric value makes
                // toInt throw NumberFormatException.
                val foldersPage =
                    arg2.arguments
                        ?.getString("page")
                        ?.toInt()
                val folderPosition =
                    arg2.arguments
                        ?.getString("folderPosition")
                        ?.toInt()
                // Only a missing source falls back to AnalyticsScreen.Unknown; a present name is
                // handed to valueOf unchanged.
                val source =
                    arg2.arguments
                        ?.getString("source")
                        ?.let { AnalyticsScreen.valueOf(it) }
                        ?: AnalyticsScreen.Unknown
                // The session id is optional: null stays null, while a present malformed string
                // makes UUID.fromString throw IllegalArgumentException.
                val sessionId =
                    arg2
                        .getSessionId()
                        ?.let { UUID.fromString(it) }

                // A missing page becomes 0; for example, no page argument with folderPosition "4"
                // opens page 0 with folderPosition 4 in the details context.
                FolderScreens.FolderRoute(
                    foldersPage ?: 0,
                    folderId,
                    FolderDetailsContext(
                        folderPosition = folderPosition,
                        source = source,
                        sessionId = sessionId,
                    ),
                    null,
                    arg3 as Composer,
                    512,
                )
            }
            14 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                val folderId =
                    VersionId(
                        arg2.arguments?.getString("folderId") ?: error("folderId is null"),
                    )
                // Unlike index 13, the session id is parsed directly, so this destination expects
                // a present, well-formed UUID string.
                val sessionId = UUID.fromString(arg2.getSessionId())

                FolderComposables.folderRoute(
                    folderId,
                    sessionId,
                    null,
                    arg3 as Composer,
                    0,
                )
            }
            15 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                // page and folderId only decide which request type is built below; the folder id
                // itself is not passed on.
                val pageStr = arg2.arguments?.getString("page")?.toInt()
                val folderIdStr = arg2.arguments?.getString("folderId")?.let { VersionId(it) }
                val sourceStr =
                    arg2.arguments
                        ?.getString("source")
                        ?.let { AnalyticsScreen.valueOf(it) }
                        ?: AnalyticsScreen.Unknown
                val sessionIdStr = arg2.getSessionId()
                // offerId is required even though it is read after the optional arguments, and its
                // second OfferId field is always null here.
                val offerIdStr = arg2.arguments?.getString("offerId") ?: error("offerId is null")
                val offerId = OfferId(offerIdStr, null)
                // With both page and folderId present, the request is a PrimaryRequest whose
                // source is fixed to AnalyticsScreen.Offer, ignoring the source argument;
                // otherwise it is a SecondaryRequest carrying the parsed source. For example, page
                // "2" with any folderId yields PrimaryRequest(Offer, 2, session), while page "2"
                // alone yields SecondaryRequest(source, null, session).
                val request: RequestBase =
                    if (pageStr != null && folderIdStr != null) {
                        PrimaryRequest(
                            AnalyticsScreen.Offer,
                            pageStr,
                            sessionIdStr,
                        )
                    } else {
                        SecondaryRequest(
                            sourceStr,
                            null,
                            sessionIdStr,
                        )
                    }
                OfferScreen(offerId, request, null, arg3 as Composer, 0)
            }
            16 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                NearbyRoute(null, arg3 as Composer, 0)
            }
            17 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                // Bundle.getBoolean already returns false for a missing key; the elvis also covers
                // a null arguments bundle.
                LocationSettingsScreen.LocationSettingsRoute(
                    arg2.arguments?.getBoolean("fromFolder") ?: false,
                    null,
                    arg3 as Composer,
                    0,
                )
            }
            18 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                FolderListScreen(null, arg3 as Composer, 0)
            }
            19 -> run {
                // Branches 19, 20, 21, 25, 26, 28 and the fallback cast the scope to z_2 instead
                // of n_2, so their caller must supply that scope type.
                val scope = arg1 as z_2
                val entry = arg2 as NavBackStackEntry
                // Both offer fields default to empty strings, so this sheet opens even without
                // arguments, with an empty offer id and reference.
                val offerId =
                    OfferId(
                        arg2.arguments?.getString("offerId") ?: "",
                        null,
                    )
                val offerRef =
                    arg2.arguments?.getString("offerRef") ?: ""
                OfferBottomSheetHost.Host(offerId, offerRef, null, arg3 as Composer, 0)
            }
            20 -> run {
                val scope = arg1 as z_2
                val entry = arg2 as NavBackStackEntry
                WinActieScreen(null, arg3 as Composer, 0)
            }
            21 -> run {
                val scope = arg1 as z_2
                val entry = arg2 as NavBackStackEntry
                // Here a missing offerId throws, unlike index 19 where it becomes an empty string.
                val offerId =
                    arg2
                        .arguments
                        ?.getString("offerId")
                        ?.let { OfferId(it, null) }
                        ?: error("offerId is null")
                showOfferTagsSheet(
                    offerId,
                    null,
                    arg3 as Composer,
                    0,
                )
            }
            22 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                offerDetailScreen(
                    arg2.arguments?.getString("reference")
                        ?: error("reference is null"),
                    null,
                    arg3 as Composer,
                    0,
                )
            }
            23 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                // reference is required, while the id argument is optional and reaches
                // dnrOfferScreen as null when absent.
                dnrOfferScreen(
                    arg2.arguments?.getString("reference")
                        ?: error("reference is null"),
                    arg2.arguments?.getString("id"),
                    null,
                    arg3 as Composer,
                    0,
                )
            }
            24 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                // feedProvider is required; there is no fallback provider.
                FeedProviderScreen(
                    arg2.arguments
                        ?.getString("feedProvider")
                        ?: error("feedProvider is null"),
                    null,
                    arg3 as Composer,
                    0,
                )
            }
            25 -> run {
                val scope = arg1 as z_2
                val entry = arg2 as NavBackStackEntry
                WeekScreens.weekScreen(null, arg3 as Composer, 0)
            }
            26 -> run {
                val scope = arg1 as z_2
                val entry = arg2 as NavBackStackEntry
                // retailerSlug is required, while a missing week becomes an empty string.
                FilterScreens.FilterSheet(
                    arg2.arguments?.getString("retailerSlug")
                        ?: error("retailerSlug is null"),
                    arg2.arguments?.getString("week") ?: "",
                    null,
                    arg3 as Composer,
                    0,
                )
            }
            27 -> run {
                val scope = arg1 as n_2
                val entry = arg2 as NavBackStackEntry
                // The list id is extracted by shoppingListIdOf on the entry and wrapped in
                // ShoppingListId before the screen is called.
                val shoppingListId = ShoppingListId(entry.shoppingListIdOf())
                ShoppingListScreen(
                    shoppingListId,
                    null,
                    arg3 as Composer,
                    ShoppingListId.`$stable`,
                )
            }
            28 -> run {
                val scope = arg1 as z_2
                val entry = arg2 as NavBackStackEntry
                // stringId is required and externalId optional, and together they form the OfferId
                // passed as the recipe id.
                val recipeId =
                    OfferId(
                        arg2.arguments?.getString("stringId") ?: error("id is null"),
                        arg2.arguments?.getString("externalId"),
                    )
                // Unlike index 15, this PrimaryRequest takes source, page and sessionId straight
                // from the arguments: page may be null, a non-numeric page throws
                // NumberFormatException, and sessionId comes from the "sessionId" key rather than
                // through getSessionId.
                val primaryRequest =
                    PrimaryRequest(
                        source =
                            arg2.arguments
                                ?.getString("source")
                                ?.let { AnalyticsScreen.valueOf(it) }
                                ?: AnalyticsScreen.Unknown,
                        page = arg2.arguments?.getString("page")?.toInt(),
                        sessionId = arg2.arguments?.getString("sessionId"),
                    )
                ShoppingListScreens.ShoppingListRoute(
                    recipeId,
                    primaryRequest,
                    null,
                    arg3 as Composer,
                    0,
                )
            }
            else -> run {
                // Any index outside 0 to 28, negative ones included, lands here and shows
                // AddToListScreen, which requires the text argument.
                val scope = arg1 as z_2
                val entry = arg2 as NavBackStackEntry
                ShoppingListComposables.AddToListScreen(
                    arg2.arguments?.getString("text") ?: error("text is null"),
                    null,
                    arg3 as Composer,
                    0,
                )
            }
        }
}
