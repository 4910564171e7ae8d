package app.favorites2

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.folder5.VersionId
import app.folder6.FolderViewData
import components.PrimaryButton
import nl.galrelor.reclamefolderandroid.R

/** The button that opens the sheet to add a favourite, labelled [addRes]. */
@Composable
fun AddFavoriteButton(addRes: Int, onAdd: () -> Unit) {
    PrimaryButton(textRes = addRes, icon = Icons.Filled.Add, onClick = onAdd)
}

/** The edit switch of a favourites list; in edit mode a tap on an item removes it. */
@Composable
fun EditModeToggle(isInEditMode: Boolean, onEditToggled: (Boolean) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.edit_favorites))
        Switch(checked = isInEditMode, onCheckedChange = onEditToggled)
    }
}

/** The version a tapped folder opens; the list hands over only folders that have one. */
internal val FolderViewData.versionId: VersionId get() = checkNotNull(folder.versionId)
