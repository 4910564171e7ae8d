/*
 * Compose building blocks for an overview screen and a search-results screen: titled aisle and
 * category lists, a search bar over a dimmed header, horizontal folder strips, and search results
 * made of folder, tag-suggestion, offer-count and offer sections. On the overview path,
 * showViewModelScreen collects OverviewViewModel.overviewState and passes it to showContent.
 * showContent wraps showFoldersSection, with showCategories as its content, in a ScreenScaffold.
 * On the search path, showOfferSearchResults builds one LazyColumn whose items are showNoResults,
 * showFolderSearchResults, showTagSuggestions, showOffersCount and the offer items. The only local
 * state is remembered list or scroll state and one location flag, and every user action goes back
 * out through callbacks. Several sections hide themselves or switch text depending on whether the
 * query is blank, or on how long it is.
 */
@file:JvmName("ContentComponents")

package app.ads.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.folder5.AisleData
import app.folder5.CategoryBrandLabel
import app.folder5.OfferId
import com.google.android.gms.location.FusedLocationProviderClient
import retailer.model.CategoryData
import app.folders.ui.ShowAllButton
import app.folders.ui.folderItems
import app.navigation.RegionalFolderNavigator
import app.offers.ItemList
import app.offers.ui.offerItems
import app.offers.ui.showLoadMoreOffers
import app.offers.EmptyNewSearchData
import app.offers.OverviewViewModel
import app.search.ui.AddToListButton
import app.search.ui.FolderSearchResultList
import app.search.ui.SearchResultsContainer
import app.search.ui.SearchTextField
import app.ui.scaffold.ScreenScaffold
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.AppTypography
import app.ui2.ArrowForwardIcon
import app.util2.CategoryIcons
import app.util2.VisibleIndicesEffect
import app.util2.headerBackground
import com.google.android.gms.location.LocationServices
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.domain.VersionId
import org.koin.androidx.compose.koinViewModel

/**
 * Titled, non-lazy list in which every aisle is composed at once through showAisleItem. A tap on a
 * row hands that aisle back to onAisleClicked.
 */
@Composable
fun showAisleList(aisles: ArrayList<AisleData>, title: String, onAisleClicked: (AisleData) -> Unit) {
    Column(modifier = Modifier) {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = AppTheme.colors.brand.primary,
            style = AppTypography.body.copy(fontWeight = FontWeight.Bold)
        )
        // A divider follows every row, including the last one. An empty list leaves only the
        // spacer and the title.
        aisles.forEach { aisle ->
            showAisleItem(aisle = aisle, onAisleClicked = onAisleClicked)
            HorizontalDivider(color = AppTheme.colors.neutral.divider)
        }
    }
}

@Composable
fun showAisleItem(aisle: AisleData, onAisleClicked: (AisleData) -> Unit) {
    // Row of fixed 55dp height. Because clickable comes after padding in the modifier chain, the
    // 16dp strips at each end are outside the tap and ripple area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(55.dp)
            .background(AppTheme.colors.neutral.background)
            .padding(horizontal = 16.dp)
            .clickable {
                onAisleClicked(aisle)
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = aisle.name, color = AppTheme.colors.neutral.text, style = AppTypography.body)
        // The weighted spacer takes all leftover width, so the arrow sits at the right edge
        // however short the name is.
        Spacer(modifier = Modifier.weight(1f))
        Icon(imageVector = ArrowForwardIcon, contentDescription = null, tint = AppTheme.colors.neutral.icon)
    }
}

/**
 * Stacks the search field over a dimmed header background. selected sets both the backdrop height
 * and the field's vertical padding, and enabled goes straight to the field. Typing, clearing and
 * submitting are forwarded to onChange, onDismiss and onSelect.
 */
@Composable
fun showSearchBar(text: String, enabled: Boolean, selected: Boolean, onChange: (String) -> Unit, onDismiss: () -> Unit, onSelect: (String) -> Unit) {
    // Min intrinsic height makes the Box as tall as the search row, so the backdrop's
    // fillMaxHeight fraction is measured against that height instead of unbounded space.
    Box(modifier = Modifier.height(IntrinsicSize.Min)) {
        // Composed first, so it is drawn behind the Row. It fills the full height when selected
        // and half of it otherwise.
        showDimmedBox(enabled = selected)
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
            SearchTextField(
                modifier = if (selected) Modifier.padding(vertical = 8.dp) else Modifier,
                text = text,
                placeholder = stringResource(R.string.search_on_rf),
                enabled = enabled,
                onTextChange = { onChange(it) },
                onClear = onDismiss,
                onSearch = onSelect
            )
        }
    }
}

/**
 * Same row layout as showAisleItem with a 36dp icon in front. The header always uses the fixed
 * categories string resource, and each tapped row returns its CategoryData to onCategoryClicked.
 */
@Composable
fun showCategories(categories: List<CategoryData>, onCategoryClicked: (CategoryData) -> Unit) {
    Column(modifier = Modifier) {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(id = R.string.categories),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            color = AppTheme.colors.brand.primary,
            style = AppTypography.body.copy(fontWeight = FontWeight.Bold)
        )
        categories.forEach { category ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .background(AppTheme.colors.neutral.background)
                    .padding(horizontal = 16.dp)
                    .clickable { onCategoryClicked(category) },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is looked up from the category's name, not from any other field.
                Icon(
                    imageVector = CategoryIcons.getCategoryIcon(category.name),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    tint = AppTheme.colors.neutral.icon
                )
                Spacer(modifier = Modifier.width(16.dp))
                Text(text = category.name, color = AppTheme.colors.neutral.text, style = AppTypography.body)
                Spacer(modifier = Modifier.weight(1f))
                Icon(imageVector = ArrowForwardIcon, contentDescription = null, tint = AppTheme.colors.neutral.icon)
            }
            HorizontalDivider(color = AppTheme.colors.neutral.divider)
        }
    }
}

/**
 * Header with an optional show-all button above a horizontal lazy strip of folders. The strip's
 * visible range is reported to onVisibleIndicesChanged.
 */
@Composable
fun showFolders(folders: List<Any>, title: String, count: Int?, enabled: Boolean, onFolderClicked: (VersionId) -> Unit, onAllFoldersClicked: () -> Unit, onVisibleIndicesChanged: (Int, Int) -> Unit) {
    val listState = rememberLazyListState()
    // listState belongs to the LazyRow below, so the reported indices refer to positions in that
    // strip. The folder list's hashCode is passed in alongside it.
    VisibleIndicesEffect(listState, folders.hashCode(), 0, emptyList(), onVisibleIndicesChanged)
    Column(modifier = Modifier) {
        Row(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
            // Both the title and the button align by their first baseline, so their text lines up
            // even when the two differ in height.
            Text(
                text = title,
                modifier = Modifier.alignBy(FirstBaseline),
                color = AppTheme.colors.brand.primary,
                style = AppTypography.body.copy(fontWeight = FontWeight.Bold)
            )
            // A null count drops both the spacer and ShowAllButton, leaving only the title.
            if (count != null) {
                Spacer(modifier = Modifier.weight(1f))
                ShowAllButton(count, Modifier.alignBy(FirstBaseline), onClick = onAllFoldersClicked)
            }
        }
        LazyRow(
            state = listState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The count and the all-folders handler go to folderItems as well as to the header
            // button.
            folderItems(folders, enabled, onFolderClicked, onAllFoldersClicked, count)
        }
    }
}

/**
 * Folder part of the search results, with three outcomes: nothing at all, a prompt to type at
 * least three characters, or the result list inside SearchResultsContainer along with its location
 * callbacks.
 */
@Composable
fun showFolderSearchResults(
    folders: List<Any>,
    text: String?,
    subtitle: String?,
    onFolderClicked: (VersionId) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onValidateLocation: (String) -> Boolean,
    onSavedLocation: suspend (String) -> Unit,
    onGetCoordinates: (FusedLocationProviderClient) -> Unit,
    navigateToRegionalFolder: RegionalFolderNavigator,
    onRetry: () -> Unit
) {
    // && binds tighter than ||, so this reads as (no folders, non-null text shorter than 3) or
    // (text null or blank). For example, "ab" with no folders gives true, "ab" with two folders
    // gives false, and "  " gives true whatever the folders are.
    val showNewSearch = folders.isEmpty() && text != null && text.length < 3 || text.isNullOrBlank()
    val context = LocalContext.current
    // The client is taken from the current context and is only handed to FolderSearchResultList.
    val locationClient = LocationServices.getFusedLocationProviderClient(context)
    // Remembered so the flag survives recomposition. The same state object goes to
    // FolderSearchResultList.
    val locationRequested = remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // Called before the early return, so the effect is still composed when the section is hidden,
    // for example for "abc" with no folders.
    VisibleIndicesEffect(listState, folders.hashCode(), 0, emptyList(), onVisibleIndicesChanged)
    // A query of at least three characters without folders shows no folder section
    if (folders.isEmpty() && text != null && text.length >= 3) {
        // Emits nothing, not even the trailing spacer.
        return
    }
    // folders.size is passed as the format argument whichever resource showNewSearch picks.
    Text(
        text = stringResource(
            if (showNewSearch) R.string.folders_new_search else R.string.folders_with_number,
            folders.size
        ),
        modifier = Modifier.padding(horizontal = 16.dp),
        color = AppTheme.colors.brand.primary,
        style = AppTypography.sectionTitle
    )
    Spacer(modifier = Modifier.height(8.dp))
    if (showNewSearch) {
        Text(
            text = stringResource(R.string.search_at_least_3_characters),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = AppTheme.colors.brand.primary,
            style = AppTypography.caption.copy(fontWeight = FontWeight.Medium)
        )
    } else {
        // The list is wrapped in SearchResultsContainer, which is also given onRetry.
        SearchResultsContainer(onRetry) {
            FolderSearchResultList(
                listState,
                folders,
                onFolderClicked,
                subtitle,
                onValidateLocation,
                onSavedLocation,
                navigateToRegionalFolder,
                onGetCoordinates,
                locationClient,
                locationRequested
            )
        }
    }
    // Reached only when the early return was not taken.
    Spacer(modifier = Modifier.height(16.dp))
}

/**
 * Full-size, vertically scrolling column with the folder strip (when there are folders) above the
 * caller's content. The 16dp top padding appears only together with the strip.
 */
@Composable
fun showFoldersSection(
    modifier: Modifier,
    folders: List<Any>,
    foldersTitle: String,
    count: Int?,
    enabled: Boolean,
    onFolderClicked: (VersionId) -> Unit,
    onAllFoldersClicked: () -> Unit = {},
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    content: @Composable () -> Unit
) {
    // The caller's modifier comes first in the chain, so its pointer handling also covers the
    // padding and the scroll area.
    Column(
        modifier = modifier
            .padding(top = if (folders.isNotEmpty()) 16.dp else 0.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        // With an empty list, showFolders is never composed, so its list state and visible-indices
        // effect do not exist.
        if (folders.isNotEmpty()) showFolders(folders, foldersTitle, count, enabled, onFolderClicked, onAllFoldersClicked, onVisibleIndicesChanged)
        content()
    }
}

/**
 * Overview body inside ScreenScaffold. A tap anywhere in the section clears focus and hides the
 * soft keyboard. No onAllFoldersClicked is passed, so the default empty handler reaches
 * showFolders.
 */
@Composable
fun showContent(
    viewData: EmptyNewSearchData,
    onFolderClicked: (VersionId) -> Unit,
    onCategoryClicked: (String) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    ScreenScaffold(true) {
        showFoldersSection(
            modifier = Modifier.pointerInput(Unit) {
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                })
            },
            folders = viewData.folders,
            foldersTitle = viewData.foldersTitle,
            count = viewData.folderCount,
            enabled = viewData.enabled,
            onFolderClicked = onFolderClicked,
            onVisibleIndicesChanged = onVisibleIndicesChanged
        ) {
            // Each CategoryData is reduced to its name before it reaches onCategoryClicked.
            showCategories(categories = viewData.categories, onCategoryClicked = { onCategoryClicked(it.name) })
        }
    }
}

/**
 * The ViewModel comes from Koin by default. The method references are bound to that same instance,
 * so every callback lands on it.
 */
@Composable
fun showViewModelScreen(viewModel: OverviewViewModel = koinViewModel()) {
    // collectAsState without an initial value takes the flow's current value. Reading .value here
    // makes each new state recompose showContent.
    val state = viewModel.overviewState.collectAsState().value
    showContent(
        viewData = state,
        onFolderClicked = viewModel::onFolderClicked,
        onCategoryClicked = viewModel::onCategoryClicked,
        onVisibleIndicesChanged = viewModel::onVisibleIndicesChanged
    )
}

/**
 * Search-results screen as one LazyColumn. A single listState drives visible-offer reporting,
 * load-more and scrolling of every section.
 */
@Composable
fun showOfferSearchResults(
    folders: List<Any>,
    offers: ItemList,
    offerCount: Int?,
    tags: List<CategoryBrandLabel>,
    tagCount: Int?,
    enabled: Boolean,
    text: String?,
    subtitle: String?,
    onFolderClicked: (VersionId) -> Unit,
    onTagClicked: (CategoryBrandLabel) -> Unit,
    onOfferClicked: (OfferId) -> Unit,
    onAddOfferToTheList: (OfferId) -> Unit,
    onAddTextToTheList: (String) -> Unit,
    onNavigateToTagDetails: (CategoryBrandLabel) -> Unit,
    onFolderVisibleIndicesChanged: (Int, Int) -> Unit,
    onOffersVisibleIndicesChanged: (Int, Int) -> Unit,
    onQuerySaved: (String?) -> Unit,
    onLoadMoreOffers: () -> Unit,
    onValidateLocation: (String) -> Boolean,
    onSavedLocation: suspend (String) -> Unit,
    onGetCoordinates: (FusedLocationProviderClient) -> Unit,
    navigateToRegionalFolder: RegionalFolderNavigator,
    onRetry: () -> Unit
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // True only when offers, tags and folders are all empty. The later sections are still added
    // and decide for themselves whether to draw anything.
    val isEmpty = offers.items.isEmpty() && tags.isEmpty() && folders.isEmpty()
    val listState = rememberLazyListState()
    // listState covers the whole column, so its indices also count the no-results, folder, tag and
    // count items that come before the offers.
    VisibleIndicesEffect(listState, offers.hashCode(), 0, listOf(0, 1, 2), onOffersVisibleIndicesChanged)
    // Receives the same listState and onLoadMoreOffers as the column and the effect above.
    showLoadMoreOffers(listState, offers, 4, onLoadMoreOffers)

    LazyColumn(
        modifier = Modifier.fillMaxSize().pointerInput(Unit) {
            detectTapGestures(onTap = {
                keyboardController?.hide()
                onQuerySaved(subtitle)
            })
        },
        state = listState
    ) {
        // No item keys are used, so when the no-results item appears every later item moves down
        // one index, and the folder section goes from index 0 to 1.
        if (isEmpty) {
            item { showNoResults() }
        }
        item {
            showFolderSearchResults(
                folders,
                text,
                subtitle,
                onFolderClicked,
                onFolderVisibleIndicesChanged,
                onValidateLocation,
                onSavedLocation,
                onGetCoordinates,
                navigateToRegionalFolder,
                onRetry
            )
        }
        item { showTagSuggestions(tags, tagCount, subtitle, onTagClicked, onNavigateToTagDetails) }
        item { showOffersCount(subtitle, enabled, offerCount, onAddTextToTheList) }
        // offerItems adds its entries straight into the LazyColumn scope instead of as one item,
        // so offers are laid out lazily.
        offerItems(subtitle, offers, onOfferClicked, onAddOfferToTheList)
    }
}

/**
 * Headline followed by three bulleted tips built into one annotated string. The newline added to
 * the title leaves a blank line under it.
 */
@Composable
fun showNoResults() {
    Column(modifier = Modifier.padding(horizontal = 16.dp)) {
        Text(
            text = stringResource(id = R.string.no_results_title) + "\n",
            style = AppTypography.headline.copy(fontWeight = FontWeight.Medium)
        )
        // stringResource is composable, and it can be called inside these lambdas only because
        // buildAnnotatedString, forEach and withStyle are inline.
        val tips = buildAnnotatedString {
            listOf(R.string.no_results_tip_1, R.string.no_results_tip_2, R.string.no_results_tip_3).forEach { tip ->
                withStyle(SpanStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)) {
                    // Each tip becomes bullet, two tabs, text and newline, so the string also ends
                    // with a newline after the third tip.
                    append("\u2022")
                    append("\t\t")
                    append(stringResource(id = tip))
                    append("\n")
                }
            }
        }
        Text(text = tips)
    }
}

/**
 * Draws nothing for a null or blank query. A count of exactly 0 uses the plain offers string. A
 * null count is not 0, so it uses offers_with_number formatted with 0.
 */
@Composable
fun showOffersCount(query: String?, enabled: Boolean, count: Int?, onAddTextToTheList: (String) -> Unit) {
    if (!query.isNullOrBlank()) {
        Text(
            text = stringResource(id = if (count == 0) R.string.offers else R.string.offers_with_number, count ?: 0),
            modifier = Modifier.padding(start = 16.dp, end = 8.dp),
            color = AppTheme.colors.brand.primary,
            style = AppTypography.sectionTitle
        )
        Spacer(modifier = Modifier.height(8.dp))
        if (query.isNotEmpty()) {
            showAddTextRow(query = query, enabled = enabled, onAddTextToTheList = onAddTextToTheList)
        }
    }
}

/**
 * Full-width box with the header background at the full available height or half of it. Inside
 * showSearchBar, that height is the search row's intrinsic height.
 */
@Composable
fun showDimmedBox(enabled: Boolean) {
    Column {
        Box(modifier = Modifier.fillMaxHeight(if (enabled) 1f else 0.5f).fillMaxWidth().headerBackground())
    }
}

/**
 * Shown only when the query is non-null, not blank, and there is at least one tag. The title uses
 * the same rule as showOffersCount: plain text for a count of 0, numbered text otherwise, and 0
 * when the count is null.
 */
@Composable
fun showTagSuggestions(tags: List<CategoryBrandLabel>, count: Int?, query: String?, onTagClicked: (CategoryBrandLabel) -> Unit, onNavigateToTagDetails: (CategoryBrandLabel) -> Unit) {
    query?.let { search ->
        if (search.isNotBlank() && tags.isNotEmpty()) {
            Text(
                text = stringResource(
                    id = if (count == 0) R.string.product_suggestions else R.string.product_suggestions_with_number,
                    count ?: 0
                ),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = AppTheme.colors.brand.primary,
                style = AppTypography.sectionTitle
            )
            Spacer(modifier = Modifier.height(8.dp))
            LazyRow(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Each tag is a plain text that returns itself to onTagClicked. No item keys are
                // given.
                items(tags) { tag ->
                    Text(text = tag.name, modifier = Modifier.clickable { onTagClicked(tag) })
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Row offering to add the raw query to the list. Tapping the row or the button calls
 * onAddTextToTheList with the same query, and enabled only sets the button's isAdded look.
 */
@Composable
fun showAddTextRow(query: String, enabled: Boolean, onAddTextToTheList: (String) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.neutral.background)
            .clickable { onAddTextToTheList(query) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .padding(16.dp)
                .size(width = 100.dp, height = 40.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.iconBackground),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(R.drawable.add_text_to_list),
                contentDescription = null,
                tint = AppColors.iconTint
            )
        }
        // The weighted column takes the width between the icon badge and the button, so long
        // queries are cut off with an ellipsis before they reach the button.
        Column(modifier = Modifier.weight(1f).padding(vertical = 16.dp)) {
            Text(
                text = query,
                color = AppTheme.colors.brand.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTypography.listItemTitle
            )
            Text(
                text = stringResource(R.string.add_text_to_list),
                color = AppTheme.colors.brand.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTypography.listItemSubtitle
            )
        }
        // Aligned to the bottom of the row instead of the row's centre alignment.
        AddToListButton(
            modifier = Modifier.align(Alignment.Bottom).padding(8.dp),
            isAdded = enabled,
            onClick = { onAddTextToTheList(query) }
        )
    }
}
