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
import app.compose.FolderComponents
import app.controls.CategoryTabs
import app.controls.SearchField
import app.controls.SortSelector
import app.folder4.AllFoldersItem
import app.folder4.AllFoldersViewState
import app.folder4.RelatedFoldersViewModel
import app.folder5.EditionId
import app.folder5.Ordering
import app.folder5.SortOption
import app.folder5.VersionId
import app.folders.Folder
import app.functional.ComposeFunction3
import app.header.ScreenHeader
import app.theme.AppTheme
import app.theme.AppTypography
import com.google.android.gms.location.FusedLocationProviderClient
import nl.alroren.domain.AdSlot
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.loading.RenderSate
import nl.galrelor.reclamefolderandroid.R
import org.koin.androidx.compose.koinViewModel

//noinspection ComposableNaming
class FolderListScreen(
    private val folderState: AllFoldersViewState,
    private val onFolderSelected: (String) -> Unit,
    private val onItemSelected: (AllFoldersItem, Int) -> Unit,
    private val onCategoryChanged: (String) -> Unit,
    private val onSortOptionSelected: (AllFoldersItem, Int) -> Unit,
    private val onSearchDismissed: (AllFoldersItem) -> Unit,
    private val topBarContent: ComposeFunction3,
    private val onBackClick: () -> Unit,
    private val onCategoryClick: (String) -> Unit,
    private val query: String,
    private val onQueryChanged: (String) -> Unit,
    private val onSortChanged: (Ordering) -> Unit,
    private val onFolderMove: (Folder, Int) -> Unit,
    private val onFolderRename: (Folder, Int) -> Unit,
    private val onFolderDelete: (Folder) -> Unit
) : ComposeFunction3 {
    /**
     * Lays out the header (title, category tabs, search field, sort selector) above the folder
     * list. All of them share one list state, so any header action can send the list back to the
     * top.
     */
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Remembered so the scroll position survives recomposition. The same state goes to every
        // handler below and to the folder list.
        val listState = rememberLazyListState()
        val coroutineScope = rememberCoroutineScope()
        Column(modifier = Modifier.fillMaxWidth().padding(paddingValues)) {
            Column(
                modifier = Modifier.background(AppTheme.current().colors.headerBackground, RectangleShape)
            ) {
                ScreenHeader(R.string.all_folders)
                val folderState = folderState
                val categories = folderState.categories
                val items = folderState.items
                val folders = folderState.folders
                val ordering = folderState.ordering
                // This is -1 when the selected category is not among the tabs.
                val index = categories.indexOf(folderState.selectedCategory)
                // Selecting a category scrolls the list back to the top
                val onCategorySelected = remember(coroutineScope, listState, onCategoryClick) {
                    FolderActionHandler(onCategoryClick, coroutineScope, listState, 0)
                }
                CategoryTabs(
                    selectedIndex = index,
                    categories = categories,
                    onCategorySelected = onCategorySelected
                )
                // Kind 1 treats the value as the query text. Submitting it also scrolls the list
                // back to the top.
                val onQuerySubmitted = remember(coroutineScope, listState, onQueryChanged) {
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
                    // Rebuilt only when the ordering changes. Its index marks the current choice
                    // in the selector.
                    val sortOption = remember(ordering) { SortOption.from(ordering) }
                    // Kind 2 forwards the chosen option's ordering, or NAME_ASC for any other
                    // provider.
                    val onSortSelected = remember(coroutineScope, listState, onSortChanged) {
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
            // Folder positions are checked against this list. The fallback folder's position is
            // clamped to its end, e.g. position 8 with 5 items inserts at 5. With no folders at
            // all, there are no ad items.
            val items = folderState.items
            // Only folders whose position lies within the list; fall back to the first one
            val adItems =
                folderState.folders.filter { folder -> folder.position < items.size }
                    .ifEmpty { listOfNotNull(folderState.folders.firstOrNull()) }
                    .flatMap { folder ->
                        FolderComponents.adItems(
                            folder.content,
                            minOf(folder.position, items.size),
                            { value -> onFolderMove(folder, value) },
                            { value -> onFolderRename(folder, value) },
                            { onFolderDelete(folder) }
                        )
                    }
            // This gets the same listState the header handlers scroll, so their reset applies to
            // this list.
            FolderComponents.folderList(
                items = folderState.items,
                highlightedItem = folderState.highlightedItem,
                adItems = adItems,
                isRefreshing = folderState.isRefreshing,
                onFolderSelected = onFolderSelected,
                onItemSelected = onItemSelected,
                listState = listState,
                onCategoryChanged = onCategoryChanged,
                onSortOptionSelected = onSortOptionSelected,
                onSearchDismissed = onSearchDismissed,
                topBarContent = topBarContent,
                onBackClick = onBackClick
            )
        }
    }
}
