/*
 * Shows a category's folder list. FolderListScreen gets a CategoryFoldersViewModel from Koin keyed
 * by the category id, collects its uiState and passes it with the view model's handlers to
 * FolderContent. FolderContent switches on the LoadState and shows one of three things: a loader,
 * a scaffold with a back header and the folder list, or an error view whose retry calls back into
 * the load state. The JvmName annotation sets the Java class name generated for these top-level
 * functions.
 */
@file:JvmName("FolderScreens")

package app.category.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.address.form.ErrorRetryState
import app.ui6.loader
import app.offers.CategoryFoldersViewModel
import app.offers.SearchAllFoldersViewState
import nl.alroren.domain.Ordering
import nl.alroren.domain.VersionId
import nl.alroren.navigation.loading.LoadState
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun FolderListScreen(
    categoryId: String,
    viewModel: CategoryFoldersViewModel = koinViewModel { parametersOf(categoryId) }
) {
    // remember keeps the same flow reference across recompositions, and collectAsState recomposes
    // this screen each time the flow emits.
    val state = remember { viewModel.uiState }.collectAsState().value

    FolderContent(
        loadState = state,
        onSearchFolders = viewModel::onSearchFolders,
        onBackClicked = viewModel::onBackClicked,
        sortFolders = viewModel::sortFolders,
        onFolderClicked = viewModel::onFolderClicked,
        onVisibleIndicesChanged = viewModel::onVisibleIndicesChanged
    )
}

@Composable
fun FolderContent(
    loadState: LoadState<*>,
    onSearchFolders: ((String) -> Unit)?,
    onBackClicked: (() -> Unit)?,
    sortFolders: ((Ordering) -> Unit)?,
    onFolderClicked: (VersionId) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit

) {
    when (loadState) {
        is LoadState.Loading -> loader()
        is LoadState.Loaded<*> -> {
            // The loaded result is expected to be a SearchAllFoldersViewState, which supplies both
            // the toolbar title and the list content.
            val viewState = loadState.result as SearchAllFoldersViewState
            Scaffold(
                topBar = {
                    BackButtonHeader(
                        title = viewState.toolBarTitle,
                        onBackClicked = { onBackClicked?.invoke() }
                    )
                },
                content = {
                    Column(modifier = Modifier.padding(it)) {
                        FoldersContent(
                            viewState = viewState,
                            onSearchFolders = onSearchFolders,
                            onFolderClicked = onFolderClicked,
                            onVisibleIndicesChanged = onVisibleIndicesChanged,
                            sortFolders = sortFolders
                        )
                    }
                }
            )
        }
        is LoadState.Error -> {
            // Retry is delegated to the error state itself rather than to the view model.
            ErrorRetryState {
                loadState.retry()
            }
        }
    }
}
