/*
 * Builds the navigation menu as ordered groups of menu items and turns a tapped item into a
 * navigation step, a browser login or a logout. The `menuItems` getter reads the current login
 * state on every access and assembles a fresh list of groups, with one group holding only the
 * logout item when the user is logged in. `onOpen` first calls `navigator.goBack()`, then lets the
 * `Options` hook claim the click, then follows the item's destination, and finally falls back to
 * matching the title resource for login and logout. Logout runs in `viewModelScope` and sends an
 * unlink mutation for the stored install ID before calling `authManager.logout()`.
 */
package nl.alroren.navigation.menu

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.automirrored.filled.Feedback
import androidx.compose.material.icons.automirrored.filled.FormatAlignLeft
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.AsyncStore
import app.build.BuildInfo
import analytics.ContactKeys as ContextKeys
import logging.Logger
import app.theme.Theme
import app.ui2.AnalyticsFieldKeys
import app.util2.BetaOptionsIconCache
import kotlinx.coroutines.launch
import nl.alroren.api.AuthManager
import nl.alroren.api.AlrorenApi
import nl.alroren.api.UnlinkDeviceFromProfileMutation
import nl.alroren.api.type.LinkDeviceToProfileInput
import nl.alroren.navigation.R
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator

/**
 * Holds the collaborators the menu needs: the navigator for every click outcome, the auth manager
 * for login state, login URI and logout, build info for the version label, and the API plus
 * key-value store for the unlink request.
 */
class MenuViewModel(
    private val navigator: Navigator,
    private val authManager: AuthManager,
    private val buildInfo: BuildInfo,
    private val api: AlrorenApi,
    private val keyValueStore: AsyncStore,
    context: Context,
) : ViewModel() {
    /**
     * Hook that can add extra groups and intercept clicks. `ReleaseOptions` adds nothing and
     * returns false from `handleMenuClick`, so every click falls through to the default handling
     * in `onOpen`.
     */
    private val options: Options = ReleaseOptions

    /**
     * Reads the stored install ID, wraps it in a `LinkDeviceToProfileInput` and sends it as an
     * unlink mutation. Any exception is logged and swallowed, so the caller continues with logout
     * whether or not the request succeeded.
     */
    private suspend fun unlinkDeviceFromProfile() {
        try {
            // `!!` turns a missing install ID into a NullPointerException, and the catch block
            // below logs it, so no mutation is sent in that case.
            val installId = keyValueStore.loadString(AnalyticsFieldKeys.fieldKey(ContextKeys.INSTALL_ID))!!
            val input = LinkDeviceToProfileInput(installId)
            val mutation = UnlinkDeviceFromProfileMutation(input)
            val result = api.mutation(mutation)
            Logger.debug("sent unlink device from profile ($input) -> $result")
        } catch (e: Exception) {
            Logger.error(e, "Failed to unlink device from profile")
        }
    }

    /**
     * This is a computed getter with no backing field, so each read rebuilds the whole structure
     * from the login state at that moment. Only the two custom icons are reused between reads,
     * through their caches.
     */
    val menuItems: MenuState
        get() {
            val isLoggedIn = authManager.isLoggedIn.value
            Logger.info("auth: isLoggedIn: $isLoggedIn")

            // The result is a list of groups, each group being a list of items. The groups come in
            // a fixed order: the account and settings group, then the overview group, then the
            // info group, then logout when logged in, then whatever `options` appends.
            val buffer = buildList {
                add(
                    buildList {
                        // The logged-in item has a destination, but the login item does not. That
                        // makes `onOpen` reach the `titleResId` branch and open the login URI in a
                        // browser.
                        val loginMenuItem = if (isLoggedIn) {
                            MenuItem(
                                titleResId = R.string.menu_item_my_details,
                                icon = Icons.Filled.AccountCircle,
                                destination = Destination.Profile,
                            )
                        } else {
                            MenuItem(
                                titleResId = R.string.menu_item_login,
                                icon = Icons.Filled.AccountCircle,
                            )
                        }
                        add(loginMenuItem)
                        add(
                            MenuItem(
                                titleResId = R.string.menu_item_my_location,
                                icon = Icons.Filled.LocationOn,
                                destination = Destination.LocationSettings(false),
                            )
                        )
                        add(
                            MenuItem(
                                titleResId = R.string.menu_item_notifications,
                                icon = Icons.Filled.Notifications,
                                destination = Destination.NotificationSettings,
                            )
                        )
                        add(
                            MenuItem(
                                titleResId = R.string.menu_item_dark_mode_toggle,
                                // Dark mode icon, built once and cached
                                icon = Theme.darkModeIcon ?: ImageVector.Builder(
                                    name = "DarkMode",
                                    defaultWidth = 24.dp,
                                    defaultHeight = 24.dp,
                                    viewportWidth = 24f,
                                    viewportHeight = 24f,
                                ).apply {
                                    // The path coordinates below are in the 24 by 24 viewport
                                    // declared above, which maps to 24dp on screen. The fill rule
                                    // is EvenOdd, so overlapping regions of this single path are
                                    // cut out rather than filled.
                                    path(
                                        fill = SolidColor(Color(0xFFB8B8B8)),
                                        fillAlpha = 1f,
                                        stroke = null,
                                        strokeAlpha = 1f,
                                        strokeLineWidth = 1f,
                                        strokeLineCap = StrokeCap.Butt,
                                        strokeLineJoin = StrokeJoin.Miter,
                                        strokeLineMiter = 1f,
                                        pathFillType = PathFillType.EvenOdd,
                                    ) {
                                        moveTo(12f, 3f)
                                        curveToRelative(-4.97f, 0f, -9f, 4.03f, -9f, 9f)
                                        reflectiveCurveToRelative(4.03f, 9f, 9f, 9f)
                                        reflectiveCurveToRelative(9f, -4.03f, 9f, -9f)
                                        curveToRelative(0f, -0.46f, -0.04f, -0.92f, -0.1f, -1.36f)
                                        curveToRelative(-0.98f, 1.37f, -2.58f, 2.26f, -4.4f, 2.26f)
                                        curveToRelative(-2.98f, 0f, -5.4f, -2.42f, -5.4f, -5.4f)
                                        curveToRelative(0f, -1.81f, 0.89f, -3.42f, 2.26f, -4.4f)
                                        close()
                                    }
                                }.build().also { Theme.darkModeIcon = it },
                                destination = Destination.DarkModeSettings,
                            )
                        )
                    }
                )
                // The second group lists the overview screens. Their icons come from the design
                // components' `Icons` object, not from Material icons, so the fully qualified name
                // keeps them apart from the imported `Icons`.
                add(
                    buildList {
                        add(
                            MenuItem(
                                titleResId = R.string.menu_item_categories,
                                icon = nl.alroren.design.components.general.Icons.CategoriesIcon,
                                destination = Destination.CategoryOverview,
                            )
                        )
                        add(
                            MenuItem(
                                titleResId = R.string.menu_item_basket_overview,
                                icon = nl.alroren.design.components.general.Icons.BasketIcon,
                                destination = Destination.RetailerOverview,
                            )
                        )
                        add(
                            MenuItem(
                                titleResId = R.string.menu_item_loyalty_cards,
                                icon = nl.alroren.design.components.general.Icons.LoyaltyCardIcon,
                                destination = Destination.LoyaltyCardOverview,
                            )
                        )
                    }
                )
                // The third group starts with the beta options item. It uses the same build-once
                // pattern as the dark mode icon, but stores the result in `BetaOptionsIconCache`
                // and draws in a 20 by 20 viewport.
                add(
                    buildList {
                        add(
                            MenuItem(
                                titleResId = R.string.menu_item_beta_options,
                                // Beta options icon, built once and cached
                                icon = BetaOptionsIconCache.icon ?: ImageVector.Builder(
                                    name = "BetaOptions",
                                    defaultWidth = 20.dp,
                                    defaultHeight = 20.dp,
                                    viewportWidth = 20f,
                                    viewportHeight = 20f,
                                ).apply {
                                    // Two separate paths with the same white fill are drawn in
                                    // order. Each has the NonZero fill rule, so the winding rule
                                    // is applied within each path on its own.
                                    path(
                                        fill = SolidColor(Color(0xFFFFFFFF)),
                                        fillAlpha = 1f,
                                        stroke = null,
                                        strokeAlpha = 1f,
                                        strokeLineWidth = 1f,
                                        strokeLineCap = StrokeCap.Butt,
                                        strokeLineJoin = StrokeJoin.Miter,
                                        strokeLineMiter = 1f,
                                        pathFillType = PathFillType.NonZero,
                                    ) {
                                        moveTo(13.9038f, 11.1607f)
                                        lineTo(11.7825f, 13.282f)
                                        lineTo(17.7788f, 19.2782f)
                                        lineTo(19.9001f, 17.1569f)
                                        lineTo(13.9038f, 11.1607f)
                                        close()
                                    }
                                    path(
                                        fill = SolidColor(Color(0xFFFFFFFF)),
                                        fillAlpha = 1f,
                                        stroke = null,
                                        strokeAlpha = 1f,
                                        strokeLineWidth = 1f,
                                        strokeLineCap = StrokeCap.Butt,
                                        strokeLineJoin = StrokeJoin.Miter,
                                        strokeLineMiter = 1f,
                                        pathFillType = PathFillType.NonZero,
                                    ) {
                                        moveTo(15.4999f, 8.11016f)
                                        curveTo(17.4299f, 8.1102f, 18.9999f, 6.5402f, 18.9999f, 4.6102f)
                                        curveTo(18.9999f, 4.0302f, 18.8399f, 3.4902f, 18.5899f, 3.0102f)
                                        lineTo(15.8899f, 5.71016f)
                                        lineTo(14.3999f, 4.22016f)
                                        lineTo(17.0999f, 1.52016f)
                                        curveTo(16.6199f, 1.2702f, 16.0799f, 1.1102f, 15.4999f, 1.1102f)
                                        curveTo(13.5699f, 1.1102f, 11.9999f, 2.6802f, 11.9999f, 4.6102f)
                                        curveTo(11.9999f, 5.0202f, 12.0799f, 5.4102f, 12.2099f, 5.7702f)
                                        lineTo(10.3599f, 7.62016f)
                                        lineTo(8.57985f, 5.84016f)
                                        lineTo(9.28985f, 5.13016f)
                                        lineTo(7.87985f, 3.72016f)
                                        lineTo(9.99985f, 1.60016f)
                                        curveTo(8.8299f, 0.4302f, 6.9299f, 0.4302f, 5.7599f, 1.6002f)
                                        lineTo(2.21985f, 5.14016f)
                                        lineTo(3.62985f, 6.55016f)
                                        horizontalLineTo(0.809854f)
                                        lineTo(0.0998535f, 7.26016f)
                                        lineTo(3.63985f, 10.8002f)
                                        lineTo(4.34985f, 10.0902f)
                                        verticalLineTo(7.26016f)
                                        lineTo(5.75985f, 8.67016f)
                                        lineTo(6.46985f, 7.96016f)
                                        lineTo(8.24985f, 9.74016f)
                                        lineTo(0.839854f, 17.1502f)
                                        lineTo(2.95985f, 19.2702f)
                                        lineTo(14.3399f, 7.90016f)
                                        curveTo(14.6999f, 8.0302f, 15.0899f, 8.1102f, 15.4999f, 8.1102f)
                                        close()
                                    }
                                }.build().also { BetaOptionsIconCache.icon = it },
                                destination = Destination.BetaOptions
                            )
                        )
                        // `Destination.Feedback()` is built with its default arguments, unlike the
                        // object destinations used by the other items.
                        add(
                            MenuItem(
                                titleResId = R.string.menu_item_feedback,
                                icon = Icons.AutoMirrored.Default.Feedback,
                                destination = Destination.Feedback(),
                            )
                        )
                        add(
                            MenuItem(
                                titleResId = R.string.menu_item_conditions,
                                icon = Icons.AutoMirrored.Default.FormatAlignLeft,
                                destination = Destination.Conditions,
                            )
                        )
                    }
                )
                // The logout group exists only while logged in. Its single item has no
                // destination, so `onOpen` handles it by matching `R.string.menu_item_logout`.
                if (isLoggedIn) {
                    add(
                        listOf(
                            MenuItem(
                                titleResId = R.string.menu_item_logout,
                                icon = Icons.AutoMirrored.Filled.ExitToApp,
                            )
                        )
                    )
                }
                // Passes the `buildList` receiver itself, so the hook can append groups after all
                // the built-in ones. With `loggedIn = false` and `ReleaseOptions`, the result is
                // exactly three groups.
                options.addMenuItems(this, isLoggedIn)
            }

            // Pairs the groups with the version name from build info, for display alongside the
            // menu.
            return MenuState(
                buffer,
                buildInfo.versionName
            )
        }

    /**
     * Dismissing the menu without choosing an item only calls `navigator.goBack()`.
     */
    fun onClosed() {
        navigator.goBack()
    }

    /**
     * Calls `goBack()` before acting, so the menu is left before any new destination is pushed.
     * The click then goes to the first handler that applies, in this order: options, destination,
     * title. For example, the logout item gets false from `ReleaseOptions`, has a null
     * destination, and matches the logout branch.
     */
    fun onOpen(item: MenuItem) {
        navigator.goBack()
        // The empty branch is deliberate. When the hook returns true, neither the destination nor
        // the title fallback runs.
        if (options.handleMenuClick(item)) {
            // Handled by the build-specific options
        } else if (item.destination != null) {
            navigator.navigateTo(item.destination)
        } else {
            // This `when` has no else branch, so an item with no destination and any other title
            // resource does nothing beyond the `goBack()` above.
            when (item.titleResId) {
                R.string.menu_item_login -> navigator.openInBrowser(
                    authManager.getLoginUri(),
                )
                // The two calls run in sequence inside one coroutine, so `logout()` starts only
                // after the unlink attempt has finished or failed. `viewModelScope` cancels the
                // coroutine if the view model is cleared first.
                R.string.menu_item_logout -> viewModelScope.launch {
                    unlinkDeviceFromProfile()
                    authManager.logout()
                }
            }
        }
    }

    /**
     * This contract lets a build variant extend the menu without changing the view model.
     */
    interface Options {
        /**
         * `builder` is the live list being assembled by `menuItems`, and items added here appear
         * after the built-in groups.
         */
        fun addMenuItems(builder: MutableList<List<MenuItem>>, loggedIn: Boolean)
        /**
         * Returning true claims the click and stops `onOpen` from navigating or handling login and
         * logout.
         */
        fun handleMenuClick(item: MenuItem): Boolean
    }
}
