/*
 * Shows a folder list that can carry a search field above it and a row of order chips, each shown
 * only when its callback is given. The chips take their order and labels from orderingLabels, so a
 * tap maps back to an ordering by position. Scrolling reports the first and last visible row, and
 * a tap on a row passes up the folder's version id.
 */
package app.category.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.address.form.ChipRow
import app.folder5.Ordering
import app.folder5.VersionId
import app.offers.SearchAllFoldersViewState
import app.util2.ListVisibleIndicesEffect
import nl.galrelor.reclamefolderandroid.R

/** The label of each folder order, in the order the chips show them. */
private val orderingLabels = mapOf(
    Ordering.NAME_ASC to R.string.ordering_name,
    Ordering.RETAILER_NAME_ASC to R.string.ordering_retailer_asc,
    Ordering.RETAILER_NAME_DESC to R.string.ordering_retailer_desc,
    Ordering.VALID_THRU_ASC to R.string.ordering_valid_thru_asc,
    Ordering.VALID_THRU_DESC to R.string.ordering_valid_thru_desc,
)

/**
 * The category's folders under a search field and the order chips; the field and the chips are
 * left out when their callback is null. A tap on a folder opens it.
 */
@Composable
fun FoldersContent(
    viewState: SearchAllFoldersViewState,
    onSearchFolders: ((String) -> Unit)?,
    onFolderClicked: (VersionId) -> Unit,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
    sortFolders: ((Ordering) -> Unit)?,
) {
    val listState = rememberLazyListState()
    // The visible-index callback passes on only the first and last index, and sends nothing when
    // no row is visible.
    ListVisibleIndicesEffect(listState, viewState.folders.size.toLong(), 0.dp, emptyList()) { visible, _ ->
        if (visible.isNotEmpty()) onVisibleIndicesChanged(visible.first(), visible.last())
    }
    Column {
        if (onSearchFolders != null) {
            // The field only shows viewState.query, so typed text appears only after
            // onSearchFolders leads to a new view state.
            OutlinedTextField(
                value = viewState.query,
                onValueChange = onSearchFolders,
                placeholder = { Text(stringResource(R.string.search_folders_hint)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("folder_search"),
            )
        }
        if (sortFolders != null) {
            // mapOf keeps insertion order, so keys and labels line up by index. For example, chip
            // 2 sorts by RETAILER_NAME_DESC. An ordering missing from the map gives a
            // selectedIndex of -1.
            val orderings = orderingLabels.keys.toList()
            ChipRow(
                selectedIndex = orderings.indexOf(viewState.ordering),
                chipLabels = orderingLabels.values.map { stringResource(it) },
                onChipClick = { sortFolders(orderings[it]) },
            )
        }
        LazyColumn(state = listState) {
            // The empty message is an extra item before the folders; with no folders, items adds
            // nothing and only the message shows.
            if (viewState.folders.isEmpty()) item { Text(stringResource(R.string.empty_folders_message), Modifier.padding(16.dp)) }
            items(viewState.folders) { folder ->
                Column(Modifier.fillMaxWidth().clickable { onFolderClicked(folder.id) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    Text(folder.retailerName)
                    // The date range gets null as its first date and only the folder's validThru.
                    // The context comes from LocalContext and is read separately for each row.
                    Text(app.dates.DateRangeFormatter.format(app.device.ResourceStrings(androidx.compose.ui.platform.LocalContext.current), null, folder.validThru))
                }
                HorizontalDivider()
            }
        }
    }
}
