/*
 * Holds the folder-search sheet and two okio file helpers. SearchFolderScreen gets a
 * FoldersViewModel from Koin, collects its state and passes it, together with the view model's
 * handlers, to SearchFolderContent. The stateless content can then be shown with any state.
 * touchFile and deleteRecursively take the FileSystem as a parameter.
 */
package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.address.form.DismissibleSheet
import app.address.form.ScreenScaffold
import app.address.form.TextContent
import app.folders2.FoldersState
import app.folders2.FoldersViewModel
import app.offers.favorites.SearchSheetContent
import java.io.FileNotFoundException
import java.io.IOException
import nl.galrelor.reclamefolderandroid.R
import okio.FileSystem
import okio.Path
import org.koin.androidx.compose.koinViewModel

@Composable
fun SearchFolderContent(
    state: FoldersState,
    onSearch: (String) -> Unit,
    onSaveRetailerToFavorites: (String) -> Unit,
    onClosed: () -> Unit,
) {
    ScreenScaffold(
        screenTitle = TextContent(loc_str(R.string.search_folder)),
        close = DismissibleSheet(onClosed),
    ) {
        SearchSheetContent(
            onSearch = onSearch,
            state = state,
            onSaveRetailerToFavorites = onSaveRetailerToFavorites,
        )
    }
}

@Composable
fun SearchFolderScreen(
    viewModel: FoldersViewModel = koinViewModel(),
    onClosed: () -> Unit,
) {
    // remember keeps the same state flow across recompositions, and collectAsState recomposes the
    // screen on each new value.
    val state by remember { viewModel.state }.collectAsState()
    SearchFolderContent(
        state = state,
        onSearch = viewModel::onSearch,
        onSaveRetailerToFavorites = viewModel::onSaveRetailerToFavorites,
        onClosed = onClosed,
    )
}

// Creates an empty file when it does not exist yet; non-runtime failures on close are ignored.
fun touchFile(fs: FileSystem, file: Path) {
    if (!fs.exists(file)) {
        // Opening a sink and closing it at once leaves an empty file.
        val sink = fs.sink(file, mustCreate = false)
        try {
            sink.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Exception) {
        }
    }
}

/**
 * Deletes everything under file but never file itself; a missing directory is treated as already
 * empty.
 */
fun deleteRecursively(fs: FileSystem, file: Path) {
    val children = try {
        fs.list(file)
    } catch (e: FileNotFoundException) {
        return
    }
    var firstException: IOException? = null
    for (child in children) {
        try {
            // A subdirectory is emptied before it is deleted itself.
            if (fs.metadata(child).isDirectory) {
                deleteRecursively(fs, child)
            }
            fs.delete(child)
        } catch (e: IOException) {
            // Deletion continues past failures; if two children fail, the exception from the first
            // is thrown after the loop.
            if (firstException == null) firstException = e
        }
    }
    if (firstException != null) throw firstException
}
