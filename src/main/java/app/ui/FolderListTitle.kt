/*
 * Draws a folder list's title from a string resource in the title style, with a small spinner to
 * its right while the list loads.
 */
package app.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import theme.AppTypography

/** The title of a folder list, with a small spinner beside it while the list loads. */
@Composable
fun FolderListTitle(titleRes: Int, isLoading: Boolean) {
    Row(Modifier.padding(top = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(titleRes), style = AppTypography.title)
        // The spinner is fixed at size 16 with a stroke of 2, placed 8 after the title; when
        // isLoading is false nothing takes its place, so the row narrows.
        if (isLoading) CircularProgressIndicator(Modifier.padding(start = 8.dp).size(16.dp), strokeWidth = 2.dp)
    }
}
