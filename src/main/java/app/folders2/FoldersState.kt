/*
 * Holds the folder view data cards shown; toString labels it State.
 */
package app.folders2

import app.folder6.FolderViewData

data class FoldersState(
    val folders: List<FolderViewData>,
) {
    override fun toString(): String = "State(folders=$folders)"
}
