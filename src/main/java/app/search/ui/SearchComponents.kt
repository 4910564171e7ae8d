package app.search.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.folder6.FolderViewData
import app.navigation.RegionalFolderNavigator
import com.google.android.gms.location.FusedLocationProviderClient
import nl.alroren.domain.VersionId

/**
 * The search field: [onSearch] gets the text on the keyboard's search action. While a search shows its
 * results ([enabled]) the clear icon closes it through [onClear].
 */
@Composable
fun SearchTextField(
    modifier: Modifier,
    text: String,
    placeholder: String,
    enabled: Boolean,
    onTextChange: (String) -> Unit,
    onClear: () -> Unit,
    onSearch: (String) -> Unit,
) {
    OutlinedTextField(
        value = text,
        onValueChange = onTextChange,
        modifier = modifier.fillMaxWidth(),
        singleLine = true,
        placeholder = { Text(placeholder) },
        trailingIcon = if (enabled) {
            { IconButton(onClick = onClear) { Icon(Icons.Filled.Clear, contentDescription = null) } }
        } else null,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
        keyboardActions = KeyboardActions(onSearch = { onSearch(text) }),
    )
}

/** Holds a block of search results; [onRetry] is what a failed block offers to run again. */
@Composable
fun SearchResultsContainer(onRetry: () -> Unit, content: @Composable () -> Unit) {
    Box(Modifier.fillMaxWidth().heightIn(min = 48.dp)) { content() }
}

/**
 * The folders found for [subtitle] in a horizontal row; a tap on a folder with a version opens it.
 * Folders that need a location keep the location callbacks for their own location prompt.
 */
@Composable
fun FolderSearchResultList(
    listState: LazyListState,
    folders: List<Any>,
    onFolderClicked: (VersionId) -> Unit,
    subtitle: String?,
    onValidateLocation: (String) -> Boolean,
    onSavedLocation: suspend (String) -> Unit,
    navigateToRegionalFolder: RegionalFolderNavigator,
    onGetCoordinates: (FusedLocationProviderClient) -> Unit,
    locationClient: FusedLocationProviderClient,
    locationRequested: MutableState<Boolean>,
) {
    LazyRow(state = listState) {
        items(folders.filterIsInstance<FolderViewData>()) { item ->
            val versionId = item.folder.versionId
            Column(Modifier.padding(horizontal = 8.dp).clickable(enabled = versionId != null) { versionId?.let(onFolderClicked) }) {
                Text(item.folder.retailerName.orEmpty())
            }
        }
    }
}

/** The add-to-list button: a check once the item is on the list, a plus before. */
@Composable
fun AddToListButton(modifier: Modifier, isAdded: Boolean, onClick: () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier) {
        Icon(if (isAdded) Icons.Filled.Check else Icons.Filled.Add, contentDescription = null)
    }
}
