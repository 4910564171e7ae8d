/*
 * Wires RelatedFoldersViewModel to a Compose screen. Its UI state and selected category are
 * collected and handed, with bound method references for its events, through FolderListContent and
 * FolderListBody to the FolderListScreen class, whose invoke lays out the header and the list. The
 * body draws only when the state is Loaded with an AllFoldersViewState. The header's category
 * tabs, search field and sort selector each go through a FolderActionHandler that shares the
 * list's LazyListState, so each of them scrolls the list to its first item before forwarding the
 * choice. AdView2 entries from the state's ad configs are placed among the folders, and folder
 * clicks are handled inside a dialog scope.
 */
package app.folder2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ads.AdView2
import androidx.compose.material3.Scaffold
import androidx.compose.ui.platform.LocalContext
import app.address.form.showDialogState
import app.compose.folderCardClick
import app.compose.folderList
import app.compose.insertedContent
import app.compose.nativeAdItems
import app.controls.CategoryTabs
import app.controls.SearchField
import app.controls.SortSelector
import app.folder6.FolderViewData
import app.header.ScreenHeader
import app.ui6.closeButton
import com.google.android.gms.location.LocationServices
import app.folder4.AllFoldersViewState
import app.folder4.RelatedFoldersViewModel
import app.folder5.EditionId
import app.folder5.Ordering
import app.folder5.SortOption
import app.folder5.VersionId
import kotlin.jvm.functions.Function3
import app.theme.AppTheme
import app.theme.AppTypography
import com.google.android.gms.location.FusedLocationProviderClient
import nl.alroren.domain.AdSlot
import nl.alroren.navigation.loading.AnyLoadState as LoadState
import nl.alroren.navigation.loading.RenderSate
import nl.galrelor.reclamefolderandroid.R
import org.koin.androidx.compose.koinViewModel

/**
 * Folder list screen. The view model is resolved through Koin; its load state and
 * current query are collected and handed to [FolderListContent] with all events.
 */
@Composable
fun FolderListScreen(
    viewModel: RelatedFoldersViewModel = koinViewModel()
) {
    // remember keeps the same flow instance across recompositions, and collectAsState reads its
    // current value, so each new load state recomposes the screen.
    val uiState by remember { viewModel.uiState }.collectAsState()
    // The selected category doubles as the search field's text: it is passed on as query, with
    // null turned into an empty string.
    val selectedCategory by remember { viewModel.selectedCategoryState }.collectAsState()

    // Every callback is a reference bound to this view model, so an event raised at any level
    // below calls straight into it.
    FolderListContent(
        loadState = uiState,
        query = selectedCategory ?: "",
        onBackClicked = viewModel::onBackClicked,
        onSortFolders = viewModel::sortFolders,
        onFilterByCategory = viewModel::filterFoldersByCategory,
        onSearchFolders = viewModel::searchThroughFolders,
        onFolderClicked = viewModel::onFolderClicked,
        onVisibleIndicesChanged = viewModel::onVisibleIndicesChanged,
        onAdClicked = viewModel::onAdClicked,
        onAdImpression = viewModel::onAdImpression,
        onAdNotFilled = viewModel::onAdNotFilled,
        onReload = viewModel::reload,
        onValidateLocation = viewModel::onValidateLocation,
        onSavedLocation = viewModel::onSavedLocation,
        onGetCoordinatesClicked = viewModel::onGetCoordinatesClicked,
        onNavigateToFolderWhenReady = viewModel::navigateToFolderWhenReady,
        onResetPostalCode = viewModel::resetPostalCode,
    )
}

/**
 * Renders the folder list for the given [loadState]; the body is shown through [RenderSate].
 */
@Composable
fun FolderListContent(
    loadState: LoadState,
    query: String,
    onBackClicked: () -> Unit,
    onSortFolders: (Ordering) -> Unit,
    onFilterByCategory: (String) -> Unit,
    onSearchFolders: (String) -> Unit,
    onFolderClicked: (VersionId) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onAdClicked: (String, AdSlot) -> Unit,
    onAdImpression: (String, AdSlot) -> Unit,
    onAdNotFilled: (AdSlot) -> Unit,
    onReload: () -> Unit,
    onValidateLocation: (String) -> Boolean,
    onSavedLocation: suspend (String) -> Unit,
    onGetCoordinatesClicked: (FusedLocationProviderClient) -> Unit,
    onNavigateToFolderWhenReady: (EditionId, String, () -> Unit) -> Unit,
    onResetPostalCode: () -> Unit,
) {
    // Whatever RenderSate shows for the state, FolderListBody is given loadState again and does
    // its own check.
    loadState.RenderSate {
        FolderListBody(
            loadState = loadState,
            query = query,
            onBackClicked = onBackClicked,
            onSortFolders = onSortFolders,
            onFilterByCategory = onFilterByCategory,
            onSearchFolders = onSearchFolders,
            onFolderClicked = onFolderClicked,
            onVisibleIndicesChanged = onVisibleIndicesChanged,
            onAdClicked = onAdClicked,
            onAdImpression = onAdImpression,
            onAdNotFilled = onAdNotFilled,
            onValidateLocation = onValidateLocation,
            onSavedLocation = onSavedLocation,
            onGetCoordinatesClicked = onGetCoordinatesClicked,
            onNavigateToFolderWhenReady = onNavigateToFolderWhenReady,
            onResetPostalCode = onResetPostalCode,
        )
    }
}

/**
 * The loaded all-folders list: a close button over the first commit's scaffold body
 * ([FolderListScreen]), which gets the screen's callbacks. Nothing shows while not loaded.
 */
@Composable
fun FolderListBody(
    loadState: LoadState,
    query: String,
    onBackClicked: () -> Unit,
    onSortFolders: (Ordering) -> Unit,
    onFilterByCategory: (String) -> Unit,
    onSearchFolders: (String) -> Unit,
    onFolderClicked: (VersionId) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onAdClicked: (String, AdSlot) -> Unit,
    onAdImpression: (String, AdSlot) -> Unit,
    onAdNotFilled: (AdSlot) -> Unit,
    onValidateLocation: (String) -> Boolean,
    onSavedLocation: suspend (String) -> Unit,
    onGetCoordinatesClicked: (FusedLocationProviderClient) -> Unit,
    onNavigateToFolderWhenReady: (EditionId, String, () -> Unit) -> Unit,
    onResetPostalCode: () -> Unit,
) {
    // Two as? casts: a state that is not Loaded, or a Loaded one whose result is another type,
    // yields null, and the function returns before composing anything.
    val state = (loadState as? nl.alroren.navigation.loading.LoadState.Loaded<*>)?.result as? AllFoldersViewState ?: return
    // FolderListScreen here is the class constructor, picked over the composable of the same name
    // by its positional arguments, and the instance is invoked at once with the Scaffold's padding
    // so the content starts below the close button. Arguments map by position onto the class's
    // parameter names, and several share a type (two (String) -> Unit, two (String, AdSlot) ->
    // Unit), so reordering them still compiles but swaps those callbacks.
    Scaffold(topBar = { closeButton(onBackClicked) }) { paddingValues ->
        FolderListScreen(
            state, onFolderClicked, onVisibleIndicesChanged, onValidateLocation, onSavedLocation, onGetCoordinatesClicked,
            onNavigateToFolderWhenReady, onResetPostalCode, onFilterByCategory, query, onSearchFolders, onSortFolders,
            onAdClicked, onAdImpression, onAdNotFilled,
        )(paddingValues)
    }
}

/**
 * The body of the all-folders list under its top bar: the header (title, category tabs, search
 * field, sort choice) over the folders with the page's ads among them. Its callbacks are the
 * screen's, under the names the class gives them: [onFolderSelected] opens a folder,
 * [onItemSelected] reports the visible folders; [onCategoryChanged], [onSortOptionSelected],
 * [onSearchDismissed], [topBarContent] and [onBackClick] validate and save a postal code, locate,
 * open a regional folder's version and reset the postal code; [onFolderMove], [onFolderRename] and
 * [onFolderDelete] report an ad's click, its impression and an empty slot.
 */
//noinspection ComposableNaming
class FolderListScreen(
    private val folderState: AllFoldersViewState,
    private val onFolderSelected: (VersionId) -> Unit,
    private val onItemSelected: (Int, Int) -> Unit,
    private val onCategoryChanged: (String) -> Boolean,
    private val onSortOptionSelected: suspend (String) -> Unit,
    private val onSearchDismissed: (FusedLocationProviderClient) -> Unit,
    private val topBarContent: (EditionId, String, () -> Unit) -> Unit,
    private val onBackClick: () -> Unit,
    private val onCategoryClick: (String) -> Unit,
    private val query: String,
    private val onQueryChanged: (String) -> Unit,
    private val onSortChanged: (Ordering) -> Unit,
    private val onFolderMove: (String, AdSlot) -> Unit,
    private val onFolderRename: (String, AdSlot) -> Unit,
    private val onFolderDelete: (AdSlot) -> Unit
) {
    /**
     * A new instance is built whenever the Scaffold content recomposes. listState, the scope and
     * the handlers are remembered in the composition at this call site, so they outlive each
     * instance.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val listState = rememberLazyListState()
        // The scope is tied to this composition, so scroll jobs launched by the handlers are
        // cancelled when the screen leaves composition.
        val coroutineScope = rememberCoroutineScope()
        Column(modifier = Modifier.fillMaxWidth().padding(paddingValues)) {
            // The header block is drawn on the theme's header background and sits outside the list
            // that listState scrolls.
            Column(
                modifier = Modifier.background(AppTheme.current().colors.headerBackground, RectangleShape)
            ) {
                ScreenHeader(R.string.all_folders)
                val folderState = folderState
                val categories = folderState.categories
                val items = folderState.folders
                val folders = folderState.adConfigs
                val ordering = folderState.ordering
                // indexOf gives -1 when selectedCategory is null or not among categories. For
                // example, categories [A, B] with C selected gives -1, and that value goes to
                // CategoryTabs unchanged.
                val index = categories.indexOf(folderState.selectedCategory)
                // Selecting a category scrolls the list back to the top
                val onCategorySelected = remember(coroutineScope, listState, onCategoryClick) {
                    // Kind 0 reads the tab's value as a String category for onCategoryClick. The
                    // remember keys keep this same handler until the scope, the list state or the
                    // callback changes.
                    FolderActionHandler(onCategoryClick, coroutineScope, listState, 0)
                }
                CategoryTabs(
                    selectedIndex = index,
                    categories = categories,
                    onCategorySelected = onCategorySelected
                )
                val onQuerySubmitted = remember(coroutineScope, listState, onQueryChanged) {
                    // Kind 1 forwards each text value SearchField passes as the query, with the
                    // same scroll reset as the tabs.
                    FolderActionHandler(onQueryChanged, coroutineScope, listState, 1)
                }
                SearchField(
                    modifier = Modifier.padding(16.dp),
                    query = query,
                    shape = RoundedCornerShape(8.dp),
                    placeholder = stringResource(R.string.search_in_all_folders),
                    onQueryChanged = onQuerySubmitted
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(stringResource(R.string.sort_by), style = AppTypography.body)
                    Spacer(Modifier.width(8.dp))
                    // SortOption.from is rerun only when ordering changes, and its index marks
                    // which of SortOption.options is shown as selected.
                    val sortOption = remember(ordering) { SortOption.from(ordering) }
                    val onSortSelected = remember(coroutineScope, listState, onSortChanged) {
                        // Kind 2 reads the chosen option as a QuantityProvider: a SortOption's
                        // ordering reaches onSortChanged, and any other provider sends NAME_ASC.
                        FolderActionHandler(onSortChanged, coroutineScope, listState, 2)
                    }
                    SortSelector(
                        modifier = Modifier.padding(end = 16.dp),
                        selectedIndex = sortOption.index,
                        options = SortOption.options,
                        onOptionSelected = onSortSelected
                    )
                }
            }
            // Only FolderViewData entries count, so items.size bounds the ad positions. Example:
            // with 10 folders and AdView2 entries at positions 3 and 15, only the one at 3 is
            // kept. If every entry lies at 10 or beyond, the first AdView2 is used alone and minOf
            // clamps its position to 10. With no AdView2 at all, adItems is empty. Each ad's three
            // callbacks carry that ad's own adSlot.
            val items = folderState.folders.filterIsInstance<FolderViewData>()
            // Only folders whose position lies within the list; fall back to the first one
            val adItems =
                folderState.adConfigs.filterIsInstance<AdView2>().filter { folder -> folder.position < items.size }
                    .ifEmpty { listOfNotNull(folderState.adConfigs.filterIsInstance<AdView2>().firstOrNull()) }
                    .flatMap { folder ->
                        nativeAdItems(
                            folder.adConfig,
                            minOf(folder.position, items.size),
                            { value -> onFolderMove(value, folder.adSlot) },
                            { value -> onFolderRename(value, folder.adSlot) },
                            { onFolderDelete(folder.adSlot) }
                        )
                    }
            // This gets the same listState the header handlers scroll, so their reset applies to
            // this list.
            // A regional folder opens for the saved postal code; without one the dialog asks for it.
            val context = LocalContext.current
            // showDialogState hands a dialogControl to the click handler built by folderCardClick.
            // The folder-opening lambda skips a folder whose versionId is null. The location
            // client is created from the captured context only when that callback runs, not during
            // composition.
            showDialogState { dialogControl ->
            folderList(
                folders = items,
                adContent = insertedContent(adItems, items.size),
                onClick = folderCardClick(
                    dialogControl, folderState.postalCode, { data -> data.folder.versionId?.let(onFolderSelected) }, onCategoryChanged,
                    onSortOptionSelected, { onSearchDismissed(LocationServices.getFusedLocationProviderClient(context)) }, topBarContent, onBackClick,
                ),
                onVisibleIndicesChanged = onItemSelected,
                listState = listState
            )
            }
        }
    }
}
