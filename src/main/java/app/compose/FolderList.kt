package app.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.folder5.EditionId
import app.folder6.FolderViewData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.launch
import labels.FolderLabel
import nl.galrelor.reclamefolderandroid.R

/**
 * A list of folder cards with [contentInserts] placed at their positions among them (past the end
 * they follow the last folder). A folder with a version opens through [onFolderClicked]; one
 * without (a regional folder) asks for a postal code and opens the version for it through
 * [navigateToFolderWhenReady], which resets the postal code when there is none. [actionIcon]
 * marks every card (e.g. the remove icon in edit mode). Visible folders are reported by their
 * index in [folders], counted from [firstItemIndex]. [listState] lets the caller scroll the list.
 */
@Composable
fun FolderList(
    folders: List<FolderViewData>,
    isNewFolderLabelVisible: Boolean,
    contentInserts: List<ContentInsert>,
    actionIcon: ImageVector?,
    firstItemIndex: Int,
    onFolderClicked: (FolderViewData) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    onValidateLocation: (String) -> Boolean,
    onSavedLocation: suspend (String) -> Unit,
    onGetCoordinatesClicked: (FusedLocationProviderClient) -> Unit,
    navigateToFolderWhenReady: (EditionId, String, () -> Unit) -> Unit,
    resetPostalCode: () -> Unit,
    listState: androidx.compose.foundation.lazy.LazyListState = rememberLazyListState(),
) {
    // Each row is an insert or the index of a folder.
    val rows: List<Any> = buildList {
        val inserts = contentInserts.sortedBy { it.position }
        for (index in folders.indices) {
            addAll(inserts.filter { it.position == index })
            add(index)
        }
        addAll(inserts.filter { it.position >= folders.size })
    }
    LaunchedEffect(listState, rows) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.mapNotNull { rows.getOrNull(it.index) as? Int } }
            .collect { visible -> if (visible.isNotEmpty()) onVisibleIndicesChanged(firstItemIndex + visible.first(), firstItemIndex + visible.last()) }
    }
    LazyColumn(state = listState, modifier = Modifier.testTag("folder_list")) {
        for (row in rows) {
            if (row is ContentInsert) {
                item { row.content.invoke(currentComposer, 0) }
            } else {
                val data = folders[row as Int]
                item {
                    FolderCard(data, isNewFolderLabelVisible, actionIcon, { onFolderClicked(data) }, onGetCoordinatesClicked) { postalCode ->
                        if (onValidateLocation(postalCode)) {
                            onSavedLocation(postalCode)
                            navigateToFolderWhenReady(data.folder.editionId, postalCode, resetPostalCode)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun FolderCard(
    data: FolderViewData,
    isNewFolderLabelVisible: Boolean,
    actionIcon: ImageVector?,
    onClick: () -> Unit,
    onGetCoordinatesClicked: (FusedLocationProviderClient) -> Unit,
    onPostalCode: suspend (String) -> Unit,
) {
    val hasVersion = data.folder.versionId != null
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp)) {
        // The first-commit card: the cover with its badges (the new badge only where the list shows it) and the title.
        folderCard(data.copy(isNew = isNewFolderLabelVisible && data.isNew), icon = actionIcon, onClick = { if (hasVersion) onClick() })
        if (!hasVersion) PostalCodeEntry(onGetCoordinatesClicked, onPostalCode)
    }
}

@Composable
private fun PostalCodeEntry(onGetCoordinatesClicked: (FusedLocationProviderClient) -> Unit, onPostalCode: suspend (String) -> Unit) {
    var text by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    OutlinedTextField(
        value = text,
        onValueChange = { text = it },
        label = { Text(stringResource(R.string.enter_your_postcode)) },
        singleLine = true,
    )
    Row {
        Button(onClick = { scope.launch { onPostalCode(text) } }) {
            Text(stringResource(R.string.save))
        }
        TextButton(onClick = { onGetCoordinatesClicked(LocationServices.getFusedLocationProviderClient(context)) }) {
            Text(stringResource(R.string.locate))
        }
    }
}
