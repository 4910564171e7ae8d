package app.compose

/** One entry of the folder list: a folder, or content inserted at a position. */
sealed interface FolderListItem
