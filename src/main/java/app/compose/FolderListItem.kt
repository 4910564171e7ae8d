package app.compose

/** One entry of the folder list: a folder, or content inserted at a position. */
sealed interface FolderListItem

/** Content at [position] of a folder list: a [ContentInsert] with the default padding. */
fun FolderListItem(position: Int, content: @androidx.compose.runtime.Composable () -> Unit): FolderListItem = ContentInsert(position, content)
