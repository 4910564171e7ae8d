/*
 * Renders a favorites screen from a folder UI state and a pending favorites message. Invoking the
 * class with scaffold padding draws a search bar followed by search results, an error retry view
 * or a loading indicator. When the screen moves between content and loading, it flips the shared
 * snackbarVisible flag and reports the change through onSnackbarVisibilityChanged. Separately, a
 * non-null FavoriteMessage in favoritesState becomes a snackbar whose undo result goes to
 * onUndoClicked, and the message is then cleared from that shared state.
 */
package app.category.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ads.compose.showOfferSearchResults
import app.ads.compose.showSearchBar
import app.address.form.ErrorRetryState
import app.domain.CategoryBrandLabel
import app.domain.EditionId
import app.domain.OfferId
import app.domain.VersionId
import app.offers.FolderUiState
import app.offers.FolderUiStateError
import app.offers.ResultsSearchViewState
import com.google.android.gms.location.FusedLocationProviderClient
import nl.galrelor.reclamefolderandroid.R

/**
 * Callers build it with their state holders and callbacks and then call it like a composable;
 * invoke both reads and writes favoritesState and snackbarVisible, so anyone holding the same
 * MutableState instances sees those writes.
 */
class FavoritesScreenContent(
    val favoritesState: MutableState<FavoriteMessage?>,
    val folderState: FolderUiState,
    val onSnackbarVisibilityChanged: (Boolean) -> Unit,
    val folderName: String,
    val onItemClicked: (VersionId) -> Unit,
    val onSortClicked: (CategoryBrandLabel) -> Unit,
    val onFilterClicked: (OfferId) -> Unit,
    val onRemoveClicked: (OfferId) -> Unit,
    val onOpenClicked: (String) -> Unit,
    val onShareClicked: (CategoryBrandLabel) -> Unit,
    val onVisibleIndicesChanged: (Int, Int) -> Unit,
    val onScrollStateChanged: (Int, Int) -> Unit,
    val onSearchChanged: (String?) -> Unit,
    val onBackClicked: () -> Unit,
    val onDismissClicked: (String) -> Boolean,
    val onPageIndexChanged: suspend (String) -> Unit,
    val onRetryClicked: (FusedLocationProviderClient) -> Unit,
    val nestedContent: (EditionId, String, () -> Unit) -> Unit,
    val onNavigateBack: () -> Unit,
    val errorAction: () -> Unit,
    val loadingIndicatorState: @Composable () -> Unit,
    val isOffline: Boolean,
    val onOfferClicked: (String) -> Unit,
    val onRefresh: () -> Unit,
    val snackbarVisible: MutableState<Boolean>,
    val onUndoClicked: (FavoriteMessage?) -> Unit,
    val snackbarHostState: SnackbarHostState
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Computed outside the Column because the undo label below also depends on it.
        val isSuccess = folderState is ResultsSearchViewState
        Column(modifier = Modifier.padding(paddingValues)) {
            // Both the error state and the results state count as content; any other FolderUiState
            // is treated as still loading and falls to the loading indicator branch.
            val showsContent = folderState is FolderUiStateError || folderState is ResultsSearchViewState
            // The third argument is true for results or whenever isOffline is set, so an offline
            // device in the error state still passes true.
            showSearchBar(
                folderName,
                showsContent,
                isSuccess || isOffline,
                onOfferClicked,
                onRefresh,
                onSearchChanged
            )
            if (showsContent) {
                // Checking snackbarVisible first makes the callback fire once per transition
                // rather than on every recomposition while content stays shown.
                if (!snackbarVisible.value) {
                    onSnackbarVisibilityChanged.invoke(true)
                    snackbarVisible.value = true
                }
                if (folderState is ResultsSearchViewState) {
                    val folderState2 = folderState
                    showOfferSearchResults(
                        folderState2.folders,
                        folderState2.offers,
                        folderState2.offerCount,
                        folderState2.tags,
                        folderState2.tagsCount,
                        folderState2.isTextOnAnyList,
                        folderState2.query,
                        folderName,
                        onItemClicked,
                        onSortClicked,
                        onFilterClicked,
                        onRemoveClicked,
                        onOpenClicked,
                        onShareClicked,
                        onVisibleIndicesChanged,
                        onScrollStateChanged,
                        onSearchChanged,
                        onBackClicked,
                        onDismissClicked,
                        onPageIndexChanged,
                        onRetryClicked,
                        nestedContent,
                        onNavigateBack
                    )
                } else {
                    // Inside the content branch any state that is not results is the error state,
                    // so a retry view wired to errorAction is shown.
                    ErrorRetryState(errorAction)
                }
            } else {
                // Mirror of the guard above: moving from content to loading reports false once and
                // resets the flag.
                if (snackbarVisible.value) {
                    onSnackbarVisibilityChanged.invoke(false)
                    snackbarVisible.value = false
                }
                loadingIndicatorState()
            }
        }

        // Each of the four FavoriteMessage subtypes maps to its own string; a null value or any
        // other type gives null, and then no snackbar is started.
        val messageText = when (favoritesState.value) {
            is FavoriteRetailerRemoved -> stringResource(R.string.favorite_retailer_removed)
            is FavoriteOfferRemoved -> stringResource(R.string.favorite_offer_removed)
            is RemovedFromFavorites -> stringResource(R.string.removed_from_favorites)
            is AddedToFavorites -> stringResource(R.string.added_to_favorites)
            else -> null
        }
        if (messageText != null) {
            // Undo is only offered while the search results are not shown
            val actionLabel = if (!isSuccess) stringResource(R.string.undo) else null
            val message = favoritesState.value
            // Keyed on the message, the effect restarts whenever a new message replaces the
            // current one. Clearing favoritesState at its end removes it.
            LaunchedEffect(message) {
                // showSnackbar suspends until the snackbar is dismissed or its action is pressed;
                // without an action label the default duration is short, while with the undo label
                // it stays up until one of those happens.
                val result = snackbarHostState.showSnackbar(message = messageText, actionLabel = actionLabel)
                if (result == SnackbarResult.ActionPerformed) {
                    // The message this snackbar showed is passed to the undo handler.
                    onUndoClicked(message)
                }
                // Clearing only when the state still holds this same instance keeps a message set
                // in the meantime, for example by onUndoClicked, from being wiped.
                if (favoritesState.value === message) favoritesState.value = null
            }
        }
    }
}
