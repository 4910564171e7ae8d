package app.folder2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.folder4.RelatedFoldersViewModel
import com.google.android.gms.location.FusedLocationProviderClient
import nl.alroren.domain.AdSlot
import nl.alroren.domain.EditionId
import nl.alroren.domain.Ordering
import nl.alroren.domain.VersionId
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.loading.RenderSate
import org.koin.androidx.compose.koinViewModel

/**
 * Folder list screen. The view model is resolved through Koin; its load state and
 * current query are collected and handed to [FolderListContent] with all events.
 */
@Composable
fun FolderListScreen(
    viewModel: RelatedFoldersViewModel = koinViewModel()
) {
    // Remember keeps the same flow across recompositions, so collectAsState does not restart its
    // collection each time.
    val uiState by remember { viewModel.uiState }.collectAsState()
    // A null selected category is passed on as an empty query below.
    val selectedCategory by remember { viewModel.selectedCategoryState }.collectAsState()

    // Every event is a method reference to this view model, so the content stays stateless and can
    // be shown with other callbacks.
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
    // RenderSate decides from the load state whether this body is shown.
    loadState.RenderSate {
        // The body also receives the full load state, so it can read the loaded data itself.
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
