package app.offers

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import nl.galrelor.reclamefolderandroid.R

/**
 * Groups recent folders and categories.
 */
data class EmptyNewSearchData(
  val recentFolders: List<Launcher>,
  val categories: List<CategoryModel>,
) {
  /** The folders row of the overview. */
  val folders: List<Launcher> get() = recentFolders

  /** The title above the folders row. */
  val foldersTitle: String @Composable get() = stringResource(R.string.folders)

  /** How many folders the row's "show all" link leads to; none while there are no folders. */
  val folderCount: Int? get() = recentFolders.size.takeIf { it > 0 }

  /** The folders can be opened once they are loaded. */
  val enabled: Boolean get() = recentFolders.isNotEmpty()
}
