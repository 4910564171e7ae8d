/*
 * Shows the pages overview of one folder. A view model, fetched from Koin with the folder version
 * and session as parameters, supplies a load state that feeds both the top bar's retailer and
 * folder names and a grid of page thumbnails. The pages of all spreads are flattened in order, so
 * a thumbnail's index is its position across the whole folder. That index goes back to the view
 * model when the thumbnail is tapped.
 */
package app.folder2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.address.form.RemoteImage
import app.folder5.VersionId
import app.pages.FolderPagesViewModel
import java.util.UUID
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.loading.RenderSate
import nl.alroren.navigation.scaffold.TopAppBar
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/** The folder screens that the navigation graph shows by name. */
object FolderComposables {

    /**
     * The pages overview of folder [folderId]: every page of the folder as a numbered thumbnail,
     * under the folder's retailer; a tap opens the folder at that page.
     */
    @Composable
    fun folderRoute(
        folderId: VersionId,
        sessionId: UUID,
        viewModel: FolderPagesViewModel = koinViewModel(parameters = { parametersOf(folderId, sessionId) }),
    ) {
        // The state is collected once and read by both the bar and the grid, so they change
        // together; until loading ends the bar gets a null title and subtitle.
        val state by viewModel.state.collectAsState()
        Scaffold(
            topBar = {
                TopAppBar(
                    onBackClick = viewModel::onBackClicked,
                    title = (state as? LoadState.Loaded)?.result?.retailerName,
                    subtitle = (state as? LoadState.Loaded)?.result?.name,
                )
            },
        ) { paddingValues ->
            RenderSate(state) {
                // The cast assumes this block runs only for a loaded state. Flattening spreads
                // [p1, p2] and [p3] gives the pages p1, p2, p3 at indices 0, 1 and 2.
                val pages = (state as LoadState.Loaded).result.spreads.flatMap { it.pages }
                // Adaptive fits as many columns as can each be at least 120dp wide; for example,
                // 368dp of width gives three columns.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(120.dp),
                    modifier = Modifier.padding(paddingValues),
                    contentPadding = PaddingValues(16.dp),
                ) {
                    // The zero-based index goes unchanged to onPageClicked, while the label shows
                    // index + 1, so the first page reads "1".
                    itemsIndexed(pages) { index, page ->
                        Column(
                            modifier = Modifier.padding(8.dp).clickable { viewModel.onPageClicked(index) },
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // Each thumbnail has a fixed 0.7 width-to-height ratio, so a
                            // 120dp-wide cell is about 171dp tall, and the image is fitted inside
                            // it.
                            RemoteImage(page.url.toString(), Modifier.fillMaxWidth().aspectRatio(0.7f), fitToBounds = true)
                            Text((index + 1).toString(), Modifier.padding(top = 4.dp), style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
            }
        }
    }
}
