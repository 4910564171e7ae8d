/*
 * Renders a full-screen navigation drawer: a header with the logo and a close button, the grouped
 * menu entries, and the version label pinned to the bottom. The parameterless overload gets a
 * Koin-injected MenuViewModel and passes its menu state and handlers to the stateless overload.
 * The preview calls that same stateless overload with fixed sample data. No state is kept here;
 * taps leave only through onClose and onOpen(MenuItem).
 */
package nl.alroren.navigation.menu

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.CreditCard
import androidx.compose.material.icons.filled.Feedback
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.galrelor.reclamefolderandroid.R as AppR
import nl.alroren.navigation.R
import nl.alroren.navigation.routes.Destination
import org.koin.androidx.compose.koinViewModel
import app.theme.brandColors
import app.theme.currentTheme
import app.theme.AppTextStyles

/**
 * Entry point for real screens; the view model comes from Koin unless a caller passes one in.
 */
@Composable
fun MenuDrawerView(
    model: MenuViewModel = koinViewModel()
) {
    // Delegates to the stateless overload, binding the view model's handlers by function reference
    // so the drawer layout can be rendered without a view model.
    MenuDrawerView(
        state = model.menuItems,
        onClose = model::onClosed,
        onOpen = model::onOpen
    )
}

@Preview
@Composable
fun MenuNavigationDrawerViewPreview() {
    MenuDrawerView(previewMenuState)
}

/**
 * Sample state in three groups (3, 3 and 2 items); the first item has no destination, so it relies
 * on the null default.
 */
val previewMenuState = MenuState(
    menuItems = listOf(
        listOf(
            MenuItem(
                titleResId = R.string.menu_item_my_details,
                icon = Icons.Filled.AccountCircle
            ),
            MenuItem(
                titleResId = R.string.menu_item_my_location,
                icon = Icons.Filled.LocationOn,
                destination = Destination.LocationSettings(false)
            ),
            MenuItem(
                titleResId = R.string.menu_item_notifications,
                icon = Icons.Filled.Notifications,
                destination = Destination.NotificationSettings
            )
        ),
        listOf(
            MenuItem(
                titleResId = R.string.menu_item_categories,
                icon = Icons.Filled.Category,
                destination = Destination.CategoryOverview
            ),
            MenuItem(
                titleResId = R.string.menu_item_basket_overview,
                icon = Icons.Filled.ShoppingCart,
                destination = Destination.RetailerOverview
            ),
            MenuItem(
                titleResId = R.string.menu_item_loyalty_cards,
                icon = Icons.Filled.CreditCard,
                destination = Destination.LoyaltyCardOverview
            )
        ),
        listOf(
            MenuItem(
                titleResId = R.string.menu_item_feedback,
                icon = Icons.Filled.Feedback,
                destination = Destination.Feedback()
            ),
            MenuItem(
                titleResId = R.string.menu_item_conditions,
                icon = Icons.Filled.Info,
                destination = Destination.Conditions
            )
        )
    ),
    versionString = "1.0.0"
)

/**
 * Stateless drawer; both callbacks default to no-ops, so the preview can pass only the state.
 */
@Composable
fun MenuDrawerView(
    state: MenuState,
    onClose: () -> Unit = {},
    onOpen: (MenuItem) -> Unit = { _ -> }
) {
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics block below.
    val closeDescription = stringResource(AppR.string.close_button)

    // SpaceBetween together with the weighted inner column keeps the version text at the bottom;
    // statusBarsPadding keeps the header clear of the status bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(currentTheme().brandColors.background)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives this column all the height left after the version text is measured, so
        // a short menu still leaves the version at the bottom edge.
        Column(modifier = Modifier.weight(1f)) {
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null description marks the logo as decorative, so accessibility services skip
                // it.
                Image(
                    painter = painterResource(id = AppR.drawable.rf_logo),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .padding(vertical = 12.dp)
                        .align(Alignment.CenterVertically)
                        .width(196.dp)
                )
                // The test tag lets UI tests find this button; the localized label is set on the
                // button while the inner icon stays unlabeled, so the control is announced once.
                IconButton(
                    onClick = { onClose() },
                    modifier = Modifier
                        .testTag("menu_button")
                        .semantics { contentDescription = closeDescription }
                ) {
                    Icon(
                        imageVector = Icons.Filled.Menu,
                        contentDescription = null
                    )
                }
            }
            // Passes onOpen through unchanged, so a tap on an entry reaches the caller with that
            // MenuItem.
            MenuItemsView(state.menuItems, onOpen)
        }
        // Combined with the version in the text's semantics: with versionString "1.0.0", the
        // announcement is this label followed by " 1.0.0", not the bare number.
        val appVersion = stringResource(AppR.string.app_version)
        Text(
            text = state.versionString,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(bottom = 16.dp)
                .semantics { contentDescription = "$appVersion ${state.versionString}" },
            color = Color.Gray,
            style = AppTextStyles.label
        )
    }
}
