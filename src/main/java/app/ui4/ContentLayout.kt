package app.ui4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ads.compose.FeedItem
import app.checkout.EntryModel
import app.folder5.EditionId
import app.folder5.VersionId
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.launch
import app.compose.folderCard
import nl.galrelor.reclamefolderandroid.R

/**
 * The home list: the feed items placed among the folders by their positions, the folder cards and,
 * while no location is chosen, a postal-code entry on top. Visible folders are reported by their
 * index in [folders]. A folder without a version needs a location: with one chosen it opens through
 * [onNavigateToFolder], and when none is found there the postal code is reset.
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
    // Each row is a feed item or the index of a folder.
    val rows: List<Any> = buildList {
        val sorted = feedItems.sortedWith(compareBy({ it.position }, { it.order }))
        for (index in folders.indices) {
            addAll(sorted.filter { it.position == index || (index == 0 && it.position < 0) })
            add(index)
        }
        addAll(sorted.filter { it.position >= folders.size || (folders.isEmpty() && it.position < 0) })
    }
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = initialIndex)
    val offset = if (selectedCoordinates == null) 1 else 0
    LaunchedEffect(listState, rows) {
        snapshotFlow { listState.layoutInfo.visibleItemsInfo.mapNotNull { rows.getOrNull(it.index - offset) as? Int } }
            .collect { visible -> if (visible.isNotEmpty()) onVisibleIndicesChanged(visible.first(), visible.last()) }
    }
    Column {
        if (isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
        LazyColumn(state = listState, modifier = Modifier.testTag("home_folders")) {
            if (selectedCoordinates == null) {
                item { PostalCodeEntry(onValidateLocation, onSaveLocation, onGetCoordinatesClicked) }
            }
            for (row in rows) {
                if (row is FeedItem) {
                    item { row.content() }
                } else {
                    val data = folders[row as Int]
                    item {
                        folderCard(data, Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                            val versionId = data.folder.versionId
                            when {
                                versionId != null -> onFolderClick(versionId)
                                selectedCoordinates != null ->
                                    onNavigateToFolder(data.folder.editionId, selectedCoordinates, onResetPostalCode)
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun PostalCodeEntry(
    onValidateLocation: (String) -> Boolean,
    onSaveLocation: suspend (String) -> Unit,
    onGetCoordinatesClicked: (FusedLocationProviderClient) -> Unit,
) {
    var text by remember { mutableStateOf("") }
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val isValid = onValidateLocation(text)
    Column(Modifier.padding(16.dp)) {
        OutlinedTextField(
            value = text,
            onValueChange = { text = it },
            label = { Text(stringResource(R.string.enter_your_postcode)) },
            isError = text.isNotEmpty() && !isValid,
            singleLine = true,
        )
        Row {
            Button(onClick = { scope.launch { onSaveLocation(text) } }, enabled = isValid) {
                Text(stringResource(R.string.save))
            }
            TextButton(onClick = { onGetCoordinatesClicked(LocationServices.getFusedLocationProviderClient(context)) }) {
                Text(stringResource(R.string.locate))
            }
        }
    }
}
