/*
 * Renders the shopping-list overview screen from a ShoppingListsViewState and passes user actions
 * back to ShoppingListsViewModel. ShoppingListOverviewScreen collects the view model's state and
 * hands it, along with method references, to ShoppingListOverviewScaffold. That scaffold places
 * ShoppingListOverviewLayout inside a SearchRoute. State flows down as one immutable snapshot per
 * recomposition, and every interaction goes back up as a plain callback, so only the top
 * composable touches the view model.
 */
package app.listdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel

import app.address.form.DataSyncedText
import app.address.form.LoginPrompt
import app.analytics.events.AnalyticsScreen
import app.category.ui.SearchRoute
import app.shoppinglist.ShoppingListsViewModel
import app.shoppinglist.ShoppingListsViewState
import app.theme.AppTheme
import app.ui2.AdView
import app.ui6.resourceBodyText
import app.ui6.resourceButton
import app.ui6.resourceSectionHeader
import app.util2.NavViewStateEffects
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.domain.ShoppingListId
import nl.alroren.navigation.routes.BottomNavScreen

/**
 * The view model comes from Koin unless a caller supplies one, and its handler methods are passed
 * as method references so the lower composables never see the view model itself.
 */
@Composable
fun ShoppingListOverviewScreen(
    viewModel: ShoppingListsViewModel = koinViewModel(),
    onMenuOpen: () -> Unit,
) {
    // Wrapping the flow in remember keeps the same flow instance across recompositions, and each
    // emitted state recomposes the scaffold below.
    val state by remember { viewModel.state }.collectAsState()

    ShoppingListOverviewScaffold(
        state = state,
        onCreateShoppingList = viewModel::onOpenAddListDialog,
        onListClicked = viewModel::onListClicked,
        onMenuOpen = onMenuOpen,
        onLoginClicked = viewModel::onLoginClicked,
        onDismissClicked = viewModel::onDismissDialogClicked,
        onAdClicked = viewModel::onAdClicked,
        onAdImpression = viewModel::onAdImpression,
        onAdNotFilled = viewModel::onAdNotFilled
    )
    NavViewStateEffects.observeViewState(viewModel)
}

/**
 * Takes state as a parameter instead of the view model, so it can be driven by any
 * ShoppingListsViewState; it only tags the route with the ShoppingListOverview analytics screen
 * and forwards the callbacks unchanged.
 */
@Composable
fun ShoppingListOverviewScaffold(
    state: ShoppingListsViewState,
    onCreateShoppingList: () -> Unit,
    onListClicked: (ShoppingListId) -> Unit,
    onMenuOpen: () -> Unit,
    onLoginClicked: () -> Unit,
    onDismissClicked: () -> Unit,
    onAdClicked: (String?) -> Unit,
    onAdImpression: (String?) -> Unit,
    onAdNotFilled: () -> Unit
) {

    SearchRoute(
        screen = AnalyticsScreen.ShoppingListOverview,
        onMenuOpen = onMenuOpen,
    ) {
        ShoppingListOverviewLayout(
            state = state,
            onLoginClicked = onLoginClicked,
            onDismissClicked = onDismissClicked,
            onCreateShoppingList = onCreateShoppingList,
            onListClicked = onListClicked,
            onAdClicked = onAdClicked,
            onAdImpression = onAdImpression,
            onAdNotFilled = onAdNotFilled
        )
    }
}


/**
 * Stacks the header, sync text, body, create button, list card, login prompt and ad in one
 * scrolling column, in that order.
 */
@Composable
fun ShoppingListOverviewLayout(
    state: ShoppingListsViewState,
    onLoginClicked: () -> Unit,
    onDismissClicked: () -> Unit,
    onCreateShoppingList: () -> Unit,
    onListClicked: (ShoppingListId) -> Unit,
    onAdClicked: (String?) -> Unit,
    onAdImpression: (String?) -> Unit,
    onAdNotFilled: () -> Unit
) {

    val syncViewState = state.syncViewState
    // Background comes before padding so the colour also fills the padded edge. Scrolling comes
    // before padding so the padding scrolls with the content. The two padding calls add up, giving
    // 16dp on the sides and bottom and 32dp on top.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.theme.colors.background)
            .testTag(BottomNavScreen.Lists.route)
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
            .padding(top = 16.dp),
    ) {
        // Passes the loading flag so the header can reflect an in-progress load.
        resourceSectionHeader(R.string.list_overview_title, state.isLoading)

        if (syncViewState.isSyncTextVisible) {
            DataSyncedText(
                component = stringResource(R.string.list_overview_title),
                date = syncViewState.syncDate
            )
        }

        resourceBodyText(textRes = R.string.list_overview_body)

        Spacer(modifier = Modifier.height(16.dp))

        resourceButton(
            R.string.list_overview_action_create,
            icon = Icons.Default.Add,
            onClick = onCreateShoppingList
        )

        Card(
            modifier = Modifier
                .padding(top = 24.dp)
                .testTag("list_screen_lists"),
            colors = CardDefaults.cardColors(containerColor = AppTheme.theme.colors.surface)
        ) {
            // A tapped line reports its ShoppingListId, which goes straight to onListClicked.
            ShoppingListLines(shoppingListLines = state.shoppingLists) {
                onListClicked(it)
            }
        }

        // The login prompt and its spacer are shown only when the sync state asks for the dialog;
        // closing it is routed to onDismissClicked.
        if (syncViewState.isDialogVisible) {
            Spacer(modifier = Modifier.height(16.dp))
            LoginPrompt(
                component = stringResource(R.string.list_overview_title),
                onLoginClicked = onLoginClicked,
                onCloseClicked = { onDismissClicked() },
                modifier = Modifier
            )
        }
        // Copying the value into a local val lets the null check smart-cast it, and when no ad
        // config is present both the ad and its spacer are left out.
        val adConfig = state.adConfig
        if (adConfig != null) {
            Spacer(modifier = Modifier.height(16.dp))
            AdView(
                config = adConfig,
                onClick = onAdClicked,
                onLoaded = onAdImpression,
                onImpression = onAdNotFilled
            )
        }
    }
}
