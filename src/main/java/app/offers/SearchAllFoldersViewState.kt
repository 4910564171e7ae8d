package app.offers

import app.folder.FolderDetails
import app.folder5.Ordering

/**
 * Equality compares the folders list element by element, as ArrayList equality does.
 */
data class SearchAllFoldersViewState(val query: String, val ordering: Ordering, val categoryName: String, val folders: ArrayList<FolderDetails>) {
    /** The top bar's title: the category's name. */
    val toolBarTitle: String get() = categoryName
}
