package app.ads.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.domain.AisleId
import app.domain.VersionId
import app.folder5.AisleData
import app.folder5.AllAisles
import app.offers.FolderSearchViewModel
import app.offers.SearchCategoryViewState
import app.util2.observeViewState
import nl.galrelor.reclamefolderandroid.R

/**
 * The category search's content, as the category screen names it (its decompiled twin is kind 11
 * of the merged app.launch.LambdaDispatcher2): the category's folders with a button to all of them,
 * then its aisles under "all offers of the category", that entry first; all below the screen's top bar.
 */
@Composable
fun ScreenLambda2(
    viewState: SearchCategoryViewState,
    onFolderClicked: (VersionId) -> Unit,
    onAllFoldersClicked: () -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onAisleClicked: (AisleId) -> Unit,
    padding: PaddingValues,
) {
    val category = viewState.categoryName.lowercase()
    showFoldersSection(
        modifier = Modifier.padding(padding),
        folders = viewState.folders,
        foldersTitle = stringResource(R.string.category_folders, viewState.categoryName),
        count = viewState.folders.size,
        enabled = true,
        onFolderClicked = onFolderClicked,
        onAllFoldersClicked = onAllFoldersClicked,
        onVisibleIndicesChanged = onVisibleIndicesChanged,
    ) {
        val aisles = ArrayList<AisleData>()
        aisles.add(AisleData(AllAisles, stringResource(R.string.all_category_offers_in, category), emptyList(), null))
        aisles.addAll(viewState.aisles.filterIsInstance<AisleData>())
        showAisleList(aisles, stringResource(R.string.all_category_offers, category)) { onAisleClicked(it.id) }
    }
}

/**
 * The search's view model follows the screen's lifecycle, as the search screen names it (the
 * merged class app.ads.compose.FolderScreenLambda holds its decompiled twin).
 */
@Composable
fun FolderScreenLambda(viewModel: FolderSearchViewModel) = observeViewState(viewModel)
