/*
 * Builds the add-product search dialog for a shopping list and the small pieces used inside it.
 * ShoppingListScreen gets its view model from Koin with the list id as a parameter. It collects
 * the view model's UI state and passes it, with the view model's methods as callbacks, to the
 * stateless ShoppingListContent. It then runs ViewModelEffects on that view model.
 * ShoppingListContent fills a SearchDialog with AddProductDialogContent, while CategoryCard and
 * ProductSearchField send user input upward only through their callbacks.
 */
package app.ui2

import addproduct.AddProductState
import addproduct.AddProductViewModel
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import common.CollapsedIcon
import common.ExpandedIcon
import common.ViewModelEffects
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.domain.OfferViewData
import nl.alroren.domain.ShoppingListId
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import searchdialog.CloseNavigation
import searchdialog.DialogController
import searchdialog.DialogTitle
import searchdialog.SearchDialog
import searchdialog.SearchTextField

@Composable
fun ShoppingListContent(
    state: AddProductState,
    onClosed: () -> Unit,
    onSearchQueryChanged: (String) -> Unit,
    onOfferClicked: (OfferViewData) -> Unit,
    onTextClicked: (String) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onLoadMore: (() -> Unit)?,
) {
    // The dialog's search text is taken from state.searchQuery, so the field shows whatever query
    // the state holds. onLoadMore is passed on even when it is null.
    SearchDialog(
        title = DialogTitle(stringResource(id = R.string.list_add_product_title)),
        navigationIcon = CloseNavigation(onClosed),
        searchInputText = state.searchQuery,
        content = {
            AddProductDialogContent(
                onSearchQueryChanged = onSearchQueryChanged,
                state = state,
                onOfferClicked = onOfferClicked,
                onVisibleIndicesChanged = onVisibleIndicesChanged,
                onLoadMore = onLoadMore,
                onTextClicked = onTextClicked,
            )
        },
    )
}

/**
 * The default viewModel hands listId to Koin through parametersOf. Callers can pass their own
 * instance, for example in tests or previews.
 */
@Composable
fun ShoppingListScreen(
    listId: ShoppingListId,
    viewModel: AddProductViewModel = koinViewModel { parametersOf(listId) },
    onClosed: () -> Unit,
) {
    // remember keeps the same uiState reference across recompositions, so collectAsState keeps one
    // collection instead of starting a new one each time.
    val uiState = remember { viewModel.uiState }
    val state = uiState.collectAsState().value

    ShoppingListContent(
        state = state,
        onClosed = onClosed,
        onSearchQueryChanged = viewModel::onSearchQueryChange,
        onOfferClicked = viewModel::onOfferClicked,
        onTextClicked = viewModel::onTextClicked,
        onVisibleIndicesChanged = viewModel::onVisibleIndicesChanged,
        onLoadMore = viewModel::loadMoreOffers,
    )
    // ViewModelEffects is called after the content, with the same view model instance that feeds
    // the state.
    ViewModelEffects(viewModel)
}

@Composable
fun ProductSearchField(onSearch: (String) -> Unit) {
    // This text is local to the field and starts empty; it is not read from AddProductState.
    var searchInput by remember { mutableStateOf("") }
    SearchTextField(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        value = searchInput,
        shape = RoundedCornerShape(8),
        hint = stringResource(R.string.list_add_product_hint),
        onValueChange = { newValue: String ->
            run {
                // The local value is updated before the callback so the field shows each
                // keystroke. onSearch fires on every change: typing "ab" calls onSearch("a") and
                // then onSearch("ab").
                searchInput = newValue
                onSearch(newValue)
            }
        },
    )
}

@Composable
fun CategoryCard(
    onTextClicked: (String) -> Unit,
    state: AddProductState,
    dialog: DialogController,
) {
    // The icon follows state.isExpanded, and the content shows it.
    val icon = if (state.isExpanded) ExpandedIcon else CollapsedIcon
    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .testTag("dialog_category_card")
            .clickable {
                // The current query is reported as the chosen text before the dialog is dismissed,
                // so the callback still runs while the dialog is open.
                onTextClicked(state.searchQuery)
                dialog.dismiss()
            },
    ) {
        CategoryCardContent(state = state, icon = icon)
    }
}

/**
 * Works for any enum type; the array of constants is passed straight to zx.b_2.
 */
fun <E : Enum<E>> createEnumEntries(entries: Array<E>): zx.b_2<E> = zx.b_2(entries)
