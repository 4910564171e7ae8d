package app.folder2

import ads.AdView2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.address.form.ChipRow
import app.category.ui.BackButtonHeader
import app.compose.ContentInsert
import app.compose.FolderList
import app.folder4.AllFoldersViewState
import app.folder5.EditionId
import app.folder5.Ordering
import app.folder5.SortOption
import app.folder5.VersionId
import app.folder6.FolderViewData
import app.theme.AppTypography
import app.theme.currentTheme
import app.ui2.AdView
import com.google.android.gms.location.FusedLocationProviderClient
import nl.alroren.domain.AdSlot
import nl.alroren.navigation.loading.LoadState
import nl.galrelor.reclamefolderandroid.R

/** The label of each sort option, in the order of [SortOption.options]. */
private val sortLabels = listOf(
    R.string.ordering_name,
    R.string.ordering_retailer_asc,
    R.string.ordering_retailer_desc,
    R.string.ordering_valid_thru_asc,
    R.string.ordering_valid_thru_desc,
)

/**
 * The loaded all-folders list (the scaffold body that the class FolderListScreen lays out for
 * another state shape): under the title, the category tabs ("Alle" first), the search field and
 * the sort choice, then the folders with the page's ads among them. A folder that needs a
 * location asks for a postal code on its card.
 */
@Composable
fun FolderListBody(
    loadState: LoadState<AllFoldersViewState>,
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
    val state = (loadState as? LoadState.Loaded)?.result ?: return
    val folders = state.folders.filterIsInstance<FolderViewData>()
    Scaffold(topBar = { BackButtonHeader(stringResource(R.string.all_folders), onBackClicked) }) { paddingValues ->
        Column(Modifier.fillMaxWidth().padding(paddingValues)) {
            Column(Modifier.background(currentTheme().colors.background, RectangleShape)) {
                // -1 (no tab marked) when the selected category is not among the tabs.
                val index = state.categories.indexOf(state.selectedCategory)
                ScrollableTabRow(selectedTabIndex = index.coerceAtLeast(0), edgePadding = 16.dp) {
                    state.categories.forEachIndexed { i, category ->
                        Tab(selected = i == index, onClick = { onFilterByCategory(category) }, text = { Text(category) })
                    }
                }
                OutlinedTextField(
                    value = query,
                    onValueChange = onSearchFolders,
                    placeholder = { Text(stringResource(R.string.search_in_all_folders)) },
                    singleLine = true,
                    shape = RoundedCornerShape(8.dp),
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                )
                Text(stringResource(R.string.sort_by), style = AppTypography.body, modifier = Modifier.padding(horizontal = 16.dp))
                ChipRow(
                    selectedIndex = SortOption.from(state.ordering).index,
                    chipLabels = sortLabels.map { stringResource(it) },
                    onChipClick = { onSortFolders(SortOption.options[it].ordering) },
                )
            }
            // Only ads whose position lies within the list; else the first one, after the last folder.
            val ads = state.adConfigs.filterIsInstance<AdView2>()
            val inserts = ads.filter { it.position < folders.size }
                .ifEmpty { listOfNotNull(ads.firstOrNull()) }
                .map { ad ->
                    ContentInsert(minOf(ad.position, folders.size)) {
                        AdView(
                            ad.adConfig,
                            onClick = { adId -> onAdClicked(adId, ad.adSlot) },
                            onLoaded = { adId -> onAdImpression(adId, ad.adSlot) },
                            onImpression = { onAdNotFilled(ad.adSlot) },
                        )
                    }
                }
            if (folders.isEmpty()) Text(stringResource(R.string.empty_folders_message), Modifier.padding(16.dp))
            FolderList(
                folders = folders,
                isNewFolderLabelVisible = true,
                contentInserts = inserts,
                actionIcon = null,
                firstItemIndex = 0,
                onFolderClicked = { data -> data.folder.versionId?.let(onFolderClicked) },
                onVisibleIndicesChanged = onVisibleIndicesChanged,
                onValidateLocation = onValidateLocation,
                onSavedLocation = onSavedLocation,
                onGetCoordinatesClicked = onGetCoordinatesClicked,
                navigateToFolderWhenReady = onNavigateToFolderWhenReady,
                resetPostalCode = onResetPostalCode,
            )
        }
    }
}
