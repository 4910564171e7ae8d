package app.folders.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.folder6.FolderViewData
import app.theme.AppTheme
import app.theme.AppTypography
import nl.alroren.domain.VersionId
import nl.galrelor.reclamefolderandroid.R

/** The "show all" link of a folder row, with the number of folders it leads to. */
@Composable
fun ShowAllButton(count: Int, modifier: Modifier, onClick: () -> Unit) {
    TextButton(onClick = onClick, modifier = modifier) {
        Text(stringResource(R.string.show_all_with_number, count), color = AppTheme.colors.brand.primary)
    }
}

/**
 * One card per folder of a horizontal folder row: the retailer and the last valid day. A tap opens
 * the folder's version while [enabled]; a folder without a version cannot be opened from here.
 */
fun LazyListScope.folderItems(
    folders: List<Any>,
    enabled: Boolean,
    onFolderClicked: (VersionId) -> Unit,
    onAllFoldersClicked: () -> Unit,
    count: Int?,
) {
    items(folders.filterIsInstance<FolderViewData>()) { item ->
        val folder = item.folder
        val versionId = folder.versionId
        Column(
            Modifier.width(140.dp).clickable(enabled = enabled && versionId != null) { versionId?.let(onFolderClicked) },
        ) {
            Text(folder.retailerName.orEmpty(), style = AppTypography.body, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Text(
                app.dates.DateRangeFormatter.format(app.device.ResourceStrings(androidx.compose.ui.platform.LocalContext.current), null, folder.validThru),
                style = AppTypography.caption,
                color = AppTheme.colors.neutral.text,
            )
        }
    }
    // More folders than the row shows: the row ends in a link to all of them.
    if (count != null && count > folders.size) {
        item { ShowAllButton(count, Modifier, onAllFoldersClicked) }
    }
}
