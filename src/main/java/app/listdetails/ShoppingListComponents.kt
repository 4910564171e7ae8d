/*
 * Builds the shopping list details screen in Compose. ShoppingListScreen collects the view model's
 * state and passes it, along with the view model's handlers, to ShoppingListScaffold. The scaffold
 * shows a top bar above content that picks between a loading header, an empty state, or the list.
 * The list is a LazyColumn of sections built by GroupedItems. Each section has a sticky header,
 * which may offer to clear it, and rows grouped by offer image. One VisibilityTracker is shared by
 * the LazyColumn, which reports its bounds, and by every row. List menu actions that need
 * confirmation go through the dialog host that showDialogState supplies.
 */
package app.listdetails

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import app.ads.rememberAdViews
import app.base.addIcon
import app.base.observeViewState
import app.listitems.ItemCallbacks
import app.address.form.showDialogState
import app.folder5.Offer2 as OfferItem
import app.shoppinglist.ShoppingListDetailsViewState
import app.shoppinglist.ShoppingListRow
import app.shoppinglist.ShoppingListViewModel
import app.theme.AppShapes
import app.theme.AppTheme
import app.layout.VisibilityTracker
import app.ui.ActionButton
import app.ui.ScreenTitle
import app.jobs.SpacerComposable
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.domain.OfferId
import nl.alroren.domain.ShoppingListId
import nl.alroren.feature.shoppinglists.viewmodel.ShoppingListAction
import nl.alroren.feature.shoppinglists.viewmodel.ShoppingListItemAction
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.folder5.ShoppingListItem
import app.ui2.AdView
import app.ui2.ListItemContainer
import app.ui4.logoHeader
import app.address.form.MenuItemRow
import app.util2.ListIcons
import app.address.form.AlertDialog2
import app.address.form.ContentSlot

/**
 * Opens the list menu inside showDialogState, whose lambda argument becomes the dialog host that
 * ComposeLambdaDispatcher uses for its confirmations.
 */
@Composable
fun ActionMenu(
    actions: Collection<ShoppingListAction>,
    modifier: Modifier,
    onListAction: (ShoppingListAction) -> Unit
) {
    showDialogState {
        ComposeLambdaDispatcher(actions, modifier, onListAction, it)
    }

}


/**
 * Shows a section title followed by a line that fills the rest of the row: the divider's
 * weight(1f) gives it whatever width the text leaves.
 */
@Composable
private fun InfoText(text: String) {
    Row(
        modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            style = AppShapes.sectionTitle
        )
        HorizontalDivider(
            modifier = Modifier.padding(start = 8.dp, top = 8.dp).weight(1f),
            thickness = 1.dp,
            color = AppTheme.colors.lines.brandSecondary
        )
    }
}


/**
 * Puts the section header in a dialog host. Only the confirmation text depends on the section
 * type; the title, rows and flags are passed through unchanged.
 */
@Composable
private fun ClearConfirmation(
    expired: Boolean,
    done: Boolean,
    titleRes: Int,
    itemCallbacks: ItemCallbacks,
    items: List<ShoppingListRow>
) {
    // Any section that is not expired gets the done text. The header only offers clear-all when
    // expired or done is true, so in practice the done text is only shown for the done section.
    val confirmRes = when {
        expired -> R.string.list_details_confirm_clear_expired
        else -> R.string.list_details_confirm_clear_done
    }
    showDialogState {
        ComposeLambdaDispatcher(
            titleRes,
            confirmRes,
            items,
            itemCallbacks,
            expired,
            done
        )
    }
}


/**
 * Shows the bottom action bar. FlowRow wraps buttons onto extra lines when they don't fit the
 * width, with 8dp gaps both ways. The shadow comes before the background so it draws under the
 * bar, and the padding comes after it so the background also covers the padded area.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TakeActionButtons(
    actions: Set<ShoppingListItemAction>,
    onTakeAction: (ShoppingListItemAction) -> Unit
) {
    FlowRow(
        modifier = Modifier
            .shadow(4.dp, RectangleShape)
            .fillMaxWidth(1f)
            .background(AppTheme.colors.backgrounds.brandPrimary, RectangleShape)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        ScaffoldContentLambda(actions, onTakeAction)
    }
}

/**
 * This is an extension on ColumnScope because weight(1f) needs a Column parent. The LazyColumn
 * takes all height left over, which keeps the action bar pinned below it.
 */
@Composable
fun ColumnScope.ShoppingListContent(
    state: ShoppingListDetailsViewState,
    itemCallbacks: ItemCallbacks,
    visibilityTracker: VisibilityTracker,
    onTakeAction: (ShoppingListItemAction) -> Unit,
    onAdClicked: (String) -> Unit,
    onAdImpression: (String) -> Unit,
    onAdNotFilled: () -> Unit
) {
    // The ad views are remembered here so they survive recomposition of the list and its items.
    val adViews = rememberAdViews()
    // onGloballyPositioned gives the tracker the container's bounds after each layout, so it can
    // measure how much of each row lies inside them.
    LazyColumn(
        modifier = Modifier
            .weight(1f)
            .onGloballyPositioned(visibilityTracker::onContainerPositioned),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 24.dp)
    ) {
        ScreenLambda(
            state,
            itemCallbacks,
            visibilityTracker,
            adViews,
            onAdClicked,
            onAdImpression,
            onAdNotFilled
        )
    }
    // An empty action set adds no bar at all, and the list then fills the full height.
    if (state.itemActions.isNotEmpty()) {
        TakeActionButtons(state.itemActions, onTakeAction)
    }
}

/**
 * Holds no state of its own: everything shown comes from state, and every user event leaves
 * through one of the lambdas.
 */
@Composable
fun ShoppingListScaffold(
    state: ShoppingListDetailsViewState,
    onListAction: (ShoppingListAction) -> Unit,
    onAddProduct: () -> Unit,
    itemCallbacks: ItemCallbacks,
    onTakeAction: (ShoppingListItemAction) -> Unit,
    onBack: () -> Unit,
    onOfferVisibilityChanged: (OfferId, Boolean) -> Unit,
    onAdClicked: (String) -> Unit,
    onAdImpression: (String) -> Unit,
    onAdNotFilled: () -> Unit
) {
    Scaffold(
        topBar = {
            ShoppingListTopBar(onBack)
        },
        content = { padding ->
            ScaffoldContentLambda(
                padding,
                state,
                onAddProduct,
                onListAction,
                itemCallbacks,
                onTakeAction,
                onAdClicked,
                onAdImpression,
                onAdNotFilled,
                onOfferVisibilityChanged
            )
        }
    )
}

/**
 * By default the view model comes from Koin, with the list id as its creation parameter.
 */
@Composable
fun ShoppingListScreen(
    id: ShoppingListId,
    viewModel: ShoppingListViewModel = koinViewModel { parametersOf(id) }
) {
    // remember(id) keeps the same flow object across recompositions so collection isn't restarted;
    // a different id reads the flow again. Until the flow emits, a default
    // ShoppingListDetailsViewState is shown.
    val state by remember(id) { viewModel.viewStateFlow }.collectAsState(
        ShoppingListDetailsViewState()
    )
    ShoppingListScaffold(
        state = state,
        onListAction = viewModel::onListAction,
        onAddProduct = viewModel::onAddProduct,
        itemCallbacks = viewModel,
        onTakeAction = viewModel::takeAction,
        onBack = viewModel::onBackClicked,
        onOfferVisibilityChanged = viewModel::onOfferVisibilityChanged,
        onAdClicked = viewModel::onAdClicked,
        onAdImpression = viewModel::onAdImpression,
        onAdNotFilled = viewModel::onAdNotFilled
    )
    viewModel.observeViewState()
}

/**
 * Shows the list header: the name, with the menu at the far end because the title's weight(1f)
 * takes the spare width, then the add-product button.
 */
@Composable
fun ShoppingListDetails(
    state: ShoppingListDetailsViewState,
    onAddProduct: () -> Unit,
    onListAction: (ShoppingListAction) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .background(AppTheme.colors.backgrounds.header, RectangleShape)
            .padding(horizontal = 16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            ScreenTitle(
                text = state.listName,
                modifier = Modifier.padding(top = 12.dp).alignByBaseline().weight(1f)
            )
            if (state.isLoading) {
                SpacerComposable()
            }
            // alignByBaseline on both the title and the menu places them on a shared text baseline
            // inside the Row.
            ActionMenu(state.listActions, Modifier.alignByBaseline(), onListAction)
        }
        Spacer(Modifier.height(24.dp))
        ActionButton(
            textRes = R.string.list_details_add_product_action,
            icon = addIcon(),
            onClick = onAddProduct
        )
        Spacer(Modifier.height(16.dp))
    }
}

/** Adds a section of [ShoppingListRow]s with a section header.
 *
 * The rows are grouped by their offer's [OfferItem.imageUrl]; every non-null group gets its own header item. */
@OptIn(ExperimentalFoundationApi::class)
fun LazyListScope.GroupedItems(
    titleRes: Int,
    items: List<ShoppingListRow>,
    itemCallbacks: ItemCallbacks,
    visibilityTracker: VisibilityTracker
) {
    // An empty section adds nothing to the list, not even its header.
    if (items.isNotEmpty()) {
        // The section type is read from its title resource, so only the expired and done titles
        // turn on clear-all and hide thumbnails.
        val expired = titleRes == R.string.list_details_expired
        val done = titleRes == R.string.list_details_done

        // The header key is the title resource id. Each section passes a different title, which
        // keeps these keys apart.
        stickyHeader(key = titleRes) {
            ClearConfirmation(expired, done, titleRes, itemCallbacks, items)
        }
        // Rows whose item is not an OfferItem fail the cast and share the null key. Kotlin's
        // sortedBy puts null before any string, so for keys "b", null and "a" the group order is
        // null, "a", "b".
        val itemsByGroup = items.groupBy { (it.item as? OfferItem)?.imageUrl }.entries.sortedBy { it.key }
        // firstGroup and lastGroup are based on position after sorting. They decide where
        // SlotContent draws a divider and which row leaves out its bottom line.
        itemsByGroup.forEachIndexed { index, entry ->
            val firstGroup = index == 0
            val lastGroup = index == itemsByGroup.lastIndex
            val group = entry.key
            if (group != null) {
                // Only non-null groups get a header. The key joins the image URL with the title id
                // as a string, so the same image in two sections produces two different keys.
                stickyHeader(key = group + titleRes) {
                    SlotContent(group, firstGroup)

                }
            }
            // position is the item id, so rows in a group run in ascending id order.
            val itemsInSection = entry.value.sortedBy { it.item.position }
            // Item ids are the LazyColumn keys. Compose rejects duplicate keys, so an id must not
            // appear twice anywhere in the four sections.
            items(itemsInSection, key = { it.item.id.value }) { row ->
                ListDetailsContent(
                    row,
                    itemsInSection,
                    itemCallbacks,
                    done,
                    entry,
                    lastGroup,
                    visibilityTracker
                )
            }
        }
    }
}

/** The list's menu: a button that opens the list actions; a picked one is handed on, through [dialogs] for those that ask first. */
@Composable
fun ComposeLambdaDispatcher(
    actions: Collection<ShoppingListAction>,
    modifier: Modifier,
    onListAction: (ShoppingListAction) -> Unit,
    dialogs: ContentSlot,
) {
    // Whether the menu is open is local state that survives recomposition; a tap on the icon sets
    // it and dismissing clears it.
    var open by remember { mutableStateOf(false) }
    Box(modifier) {
        IconButton(onClick = { open = true }) {
            Icon(Icons.Filled.MoreVert, contentDescription = stringResource(R.string.list_details_options))
        }
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            // Sorting by ordinal lists actions in enum declaration order, whatever order the
            // collection gives.
            actions.sortedBy { it.ordinal }.forEach { action ->
                DropdownMenuItem(
                    text = { Text(stringResource(action.titleRes)) },
                    onClick = {
                        open = false
                        dialogs.onListMenuAction(action, onListAction)
                    }
                )
            }
        }
    }
}

/**
 * Deleting and clearing a list ask first: their confirmation opens in the dialog host, and only its accept
 * hands the action on. Any other action is handed on at once.
 */
fun ContentSlot.onListMenuAction(action: ShoppingListAction, onListAction: (ShoppingListAction) -> Unit) = when (action) {
    // The delete and clear confirmations both use the same delete label on their accept button.
    ShoppingListAction.DELETE_LIST -> show(
        AlertDialog2(
            R.string.delete_list_confirmation_title,
            R.string.delete_list_confirmation_body,
            R.string.action_delete,
            onAccept = { onListAction(ShoppingListAction.DELETE_LIST) },
        )
    )
    ShoppingListAction.CLEAR_LIST -> show(
        AlertDialog2(
            R.string.clear_list_confirmation_title,
            R.string.clear_list_confirmation_body,
            R.string.action_delete,
            onAccept = { onListAction(ShoppingListAction.CLEAR_LIST) },
        )
    )
    else -> onListAction(action)
}

/**
 * The header of a section. The expired and done sections can be cleared at once, after a
 * confirmation: then every item of the section is removed.
 */
@Composable
fun ComposeLambdaDispatcher(
    titleRes: Int,
    confirmRes: Int,
    items: List<ShoppingListRow>,
    itemCallbacks: ItemCallbacks,
    expired: Boolean,
    done: Boolean
) {
    // Set by the clear-all button and cleared by every exit from the dialog: confirm, dismiss, or
    // tapping outside it.
    var confirming by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier.fillMaxWidth(1f).background(AppTheme.colors.backgrounds.header, RectangleShape),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(Modifier.weight(1f)) { InfoText(stringResource(titleRes)) }
        // Only the expired and done sections get the clear-all button, so the dialog below cannot
        // open for the other sections.
        if (expired || done) {
            TextButton(onClick = { confirming = true }) { Text(stringResource(R.string.list_details_action_clear_all)) }
        }
    }
    // AlertDialog opens in its own window, so placing it outside the Row does not affect the
    // header layout.
    if (confirming) {
        AlertDialog(
            onDismissRequest = { confirming = false },
            title = { Text(stringResource(R.string.list_details_confirm_clear_title)) },
            text = { Text(stringResource(confirmRes)) },
            confirmButton = {
                TextButton(onClick = {
                    confirming = false
                    itemCallbacks.onItemsRemoved(items.map { it.item.id }.toSet())
                }) { Text(stringResource(R.string.list_details_action_clear_all)) }
            },
            dismissButton = { TextButton(onClick = { confirming = false }) { Text(stringResource(R.string.navigate_back)) } }
        )
    }
}

/** The buttons of the action bar, one per action the selection allows, in the actions' order. */
@Composable
fun ScaffoldContentLambda(
    actions: Set<ShoppingListItemAction>,
    onTakeAction: (ShoppingListItemAction) -> Unit
) {
    // The set's iteration order isn't relied on; sorting by ordinal fixes the button order.
    actions.sortedBy { it.ordinal }.forEach { action ->
        Button(onClick = { onTakeAction(action) }) { Text(stringResource(action.titleRes)) }
    }
}

/**
 * The screen below the top bar: the list's header, then its sections (offers report how much of them is seen);
 * while the list loads, the logo header, and for a list with no items its empty state.
 */
@Composable
fun ScaffoldContentLambda(
    padding: PaddingValues,
    state: ShoppingListDetailsViewState,
    onAddProduct: () -> Unit,
    onListAction: (ShoppingListAction) -> Unit,
    itemCallbacks: ItemCallbacks,
    onTakeAction: (ShoppingListItemAction) -> Unit,
    onAdClicked: (String) -> Unit,
    onAdImpression: (String) -> Unit,
    onAdNotFilled: () -> Unit,
    onOfferVisibilityChanged: (OfferId, Boolean) -> Unit
) {
    // An offer counts as seen while at least half of it is on screen.
    val visibilityTracker = remember(onOfferVisibilityChanged) {
        // A share of 0.5 reports true and 0.49 reports false. The tracker is rebuilt only when a
        // callback arrives that is not equal to the previous one.
        VisibilityTracker { id: String, shown: Float -> onOfferVisibilityChanged(OfferId(id, null), shown >= 0.5f) }
    }
    // The Scaffold's padding moves the content below the top bar.
    Column(Modifier.padding(padding).fillMaxSize()) {
        ShoppingListDetails(state, onAddProduct, onListAction)
        // Loading wins over the empty check, so an empty list still shows the logo header while it loads.
        val listIsEmpty = state.products.isEmpty() && state.offers.isEmpty() && state.expiredOffers.isEmpty() && state.done.isEmpty()
        when {
            state.isLoading -> logoHeader()
            listIsEmpty -> MenuItemRow(R.string.empty_list_title, R.string.empty_list_body, ListIcons.getListIcon())
            else -> ShoppingListContent(state, itemCallbacks, visibilityTracker, onTakeAction, onAdClicked, onAdImpression, onAdNotFilled)
        }
    }
}

/** The sections in a fixed order: products, offers, the ad (when there is one), expired and done. */
fun LazyListScope.ScreenLambda(
    state: ShoppingListDetailsViewState,
    itemCallbacks: ItemCallbacks,
    visibilityTracker: VisibilityTracker,
    adViews: MutableMap<Any?, Any?>,
    onAdClicked: (String) -> Unit,
    onAdImpression: (String) -> Unit,
    onAdNotFilled: () -> Unit
) {
    GroupedItems(R.string.list_details_products, state.products, itemCallbacks, visibilityTracker)
    GroupedItems(R.string.list_details_offers, state.offers, itemCallbacks, visibilityTracker)
    val adConfig = state.adConfig
    if (adConfig != null) {
        // Keying the ad item on the config's hash means a changed config gets a new key, so the ad
        // item is composed again instead of reused.
        item(key = adConfig.hashCode()) {
            AdView(config = adConfig, onClick = onAdClicked, onLoaded = onAdImpression, onImpression = onAdNotFilled)
        }
    }
    // Expired and done come after the ad, so clearing either of them doesn't move the sections
    // above.
    GroupedItems(R.string.list_details_expired, state.expiredOffers, itemCallbacks, visibilityTracker)
    GroupedItems(R.string.list_details_done, state.done, itemCallbacks, visibilityTracker)
}

/** The top of a group of offers: a line between it and the group before. */
@Composable
fun SlotContent(group: String, firstGroup: Boolean) {
    // The first group after sorting draws nothing. Every later group starts with a divider
    // separating it from the group before.
    if (!firstGroup) {
        HorizontalDivider(Modifier.padding(vertical = 8.dp), thickness = 1.dp, color = AppTheme.colors.lines.brandSecondary)
    }
}

/**
 * One row of the list, drawn by app.ui2's list row: its selection box, an offer's image, validity and prices (a
 * product's name and offer count), and its amount stepper; a tap opens the item. Crossed-off rows show their name
 * alone. An offer reports how much of it is on screen to [visibilityTracker].
 */
@Composable
fun ListDetailsContent(
    row: ShoppingListRow,
    itemsInSection: List<ShoppingListRow>,
    itemCallbacks: ItemCallbacks,
    done: Boolean,
    entry: Map.Entry<String?, List<ShoppingListRow>>,
    lastGroup: Boolean,
    visibilityTracker: VisibilityTracker
) {
    // Rows in the done section are drawn with hideThumbnail set. No row is highlighted, and the
    // selection comes from the row itself.
    ListItemContainer(row, itemCallbacks, hideThumbnail = done, highLight = false, selected = row.isSelected, viewTracker = visibilityTracker)
    // Rows are divided, but the last row of the section's last group ends it.
    if (!(lastGroup && row == itemsInSection.last())) HorizontalDivider()
}

/** The bar above the list, with its back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShoppingListTopBar(onBack: () -> Unit) {
    // The title is left empty; the list name is shown in the header below the bar.
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.navigate_back))
            }
        }
    )
}

/** Items keep the order they were put on the list in: their ids grow with each new one. */
val ShoppingListItem.position: Long get() = id.value
