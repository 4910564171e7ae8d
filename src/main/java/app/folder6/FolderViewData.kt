package app.folder6

import app.folder5.Folder
import labels.FolderLabel

/**
 * Only the data needed for the view
 */
data class FolderViewData(
    val folder: Folder,
    val label: FolderLabel?,
    val isFolderOpened: Boolean,
    val isFavoriteRetailer: Boolean,
    val isNew: Boolean,
)
