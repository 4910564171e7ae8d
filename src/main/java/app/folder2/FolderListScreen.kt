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
import app.folder4.AllFoldersViewState
import app.folder4.RelatedFoldersViewModel
import app.folder5.EditionId
import app.folder5.Ordering
import app.folder5.SortOption
import app.folder5.VersionId
import app.functional.ComposeFunction3
import app.theme.AppTheme
import app.theme.AppTypography
import com.google.android.gms.location.FusedLocationProviderClient
import nl.alroren.domain.AdSlot
import nl.alroren.navigation.loading.LoadState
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
