package app.ui4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import app.address.form.showDialogState
import app.ads.compose.FeedItem
import app.checkout.EntryModel
import app.compose.ContentInsert
import app.compose.folderCardClick
import app.compose.folderList
import app.compose.insertedContent
import app.folder5.EditionId
import app.folder5.VersionId
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

/**
 * The home list: the first commit's folder list (FolderComponents' folderList) with the feed items
 * placed among the folders by their positions. Visible folders are reported by their index in
 * [folders]. A folder without a version needs a location: with one chosen it opens through
 * [onNavigateToFolder] (which resets the postal code when no folder is found there); without one
 * the set-location dialog asks for a postal code first.
 */
@Composable
fun ContentLayout(
    folders: List<EntryModel>,
    selectedCoordinates: String?,
    feedItems: List<FeedItem>,
    isLoading: Boolean,
    initialIndex: Int,
    onFolderClick: (VersionId) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onValidateLocation: (String) -> Boolean,
    onSaveLocation: suspend (String) -> Unit,
    onGetCoordinatesClicked: (FusedLocationProviderClient) -> Unit,
    onNavigateToFolder: (EditionId, String, () -> Unit) -> Unit,
    onResetPostalCode: () -> Unit,
) {
    val context = LocalContext.current
    val inserts = feedItems.sortedWith(compareBy({ it.position }, { it.order })).map { ContentInsert(it.position, it.content) }
    Column {
        if (isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
        showDialogState { dialogControl ->
            folderList(
                folders = folders,
                modifier = Modifier.testTag("home_folders"),
                onClick = folderCardClick(
                    dialogControl, selectedCoordinates, { data -> data.folder.versionId?.let(onFolderClick) }, onValidateLocation, onSaveLocation,
                    { onGetCoordinatesClicked(LocationServices.getFusedLocationProviderClient(context)) }, onNavigateToFolder, onResetPostalCode,
                ),
                onVisibleIndicesChanged = onVisibleIndicesChanged,
                listState = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex),
                adContent = insertedContent(inserts, folders.size),
            )
        }
    }
}
