/*
 * Wraps one folder's view data as an entry of the folder list.
 */
package app.compose

import app.folder6.FolderViewData

data class FolderItem(val data: FolderViewData) : FolderListItem
