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
import app.menu.showDialogState
import app.offers.OfferItem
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

@Composable
fun ActionMenu(
    actions: Collection<ShoppingListAction>,
    modifier: Modifier,
    onListAction: (ShoppingListAction) -> Unit
) {
    showDialogState {
        ComposeLambdaDispatcher(actions, modifier, onListAction)
    }

}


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
        // weight(1f) stretches the divider across the width left after the text.
        HorizontalDivider(
            modifier = Modifier.padding(start = 8.dp, top = 8.dp).weight(1f),
            thickness = 1.dp,
            color = AppTheme.colors.lines.brandSecondary
        )
    }
}


@Composable
private fun ClearConfirmation(
    expired: Boolean,
    done: Boolean,
    titleRes: Int,
    itemCallbacks: ItemCallbacks,
    items: List<ShoppingListRow>
) {
    // Expired wins over done. Any section that is not expired gets the "done" confirmation text,
    // even when done is false.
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


@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TakeActionButtons(
    actions: Set<ShoppingListItemAction>,
    onTakeAction: (ShoppingListItemAction) -> Unit
) {
    // Shadow comes before background so it is drawn outside the filled area. Padding comes last,
    // so the background covers the padded area too.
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
    val adViews = rememberAdViews()
    // weight(1f) lets the list take the height left over, so the action bar below stays on screen.
    // The tracker receives the container bounds each time it is positioned.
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
    // The action bar appears only while there are list items to act on.
    if (state.listItems.isNotEmpty()) {
        TakeActionButtons(state.listItems, onTakeAction)
    }
}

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

@Composable
fun ShoppingListScreen(
    id: ShoppingListId,
    viewModel: ShoppingListViewModel = koinViewModel { parametersOf(id) }
) {
    // remember(id) keeps the same flow across recompositions and picks it up again only when the
    // id changes. Until the first emission the screen shows an empty default state.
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
            ActionMenu(state.itemActions, Modifier.alignByBaseline(), onListAction)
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
    // An empty section adds nothing, not even its sticky header.
    if (items.isNotEmpty()) {
        // The section kind is derived only from the title resource. Any other title is treated as
        // neither expired nor done.
        val expired = titleRes == R.string.list_details_expired
        val done = titleRes == R.string.list_details_done

        stickyHeader(key = titleRes) {
            ClearConfirmation(expired, done, titleRes, itemCallbacks, items)
        }
        // Rows that are not OfferItems, or have no imageUrl, fall into the null group. sortedBy
        // places null before any URL, so that headerless group is listed first and counts as
        // firstGroup.
        val itemsByGroup = items.groupBy { (it.item as? OfferItem)?.imageUrl }.entries.sortedBy { it.key }
        itemsByGroup.forEachIndexed { index, entry ->
            val firstGroup = index == 0
            val lastGroup = index == itemsByGroup.lastIndex
            val group = entry.key
            if (group != null) {
                // String + Int gives a string key, such as a URL followed by the title id. This
                // keeps the header unique when the same URL appears in two sections, and it cannot
                // clash with the Int key of the section header. LazyColumn throws on duplicate
                // keys.
                stickyHeader(key = group + titleRes) {
                    SlotContent(group, firstGroup)

                }
            }
            // Order within a group follows item position, whatever order the rows arrived in.
            val itemsInSection = entry.value.sortedBy { it.item.position }
            // Item ids are used as LazyColumn keys, so an id must not appear twice anywhere in the
            // whole list, across all sections and groups.
            items(itemsInSection, key = { it.item.id }) { row ->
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
