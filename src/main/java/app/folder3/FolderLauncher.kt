/*
 * Looks up the folder version ids the repository has for a retailer and URL. If there is a first
 * id, it sends the navigator to that folder's details with search as the source. When the lookup
 * yields no ids, it calls the given callback instead.
 */
package app.folder3

import app.analytics.events.AnalyticsScreen
import app.folder.FolderRepository
import app.folder5.RetailerKey
import app.folder5.VersionId

import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator

class FolderLauncher(
  private val folderRepository: FolderRepository,
  private val navigator: Navigator,
) {

  // Opens the first matching folder; calls onComplete only when nothing was found.
  suspend fun openFolder(retailerId: RetailerKey, url: String, onComplete: () -> Unit) {
    val folderIds = folderRepository.getFolderVersionIds(retailerId, url)
    val first = folderIds.firstOrNull()
    if (first != null) {
      navigator.navigateTo(Destination.FolderDetails(VersionId(first), source = AnalyticsScreen.Search))
    } else if (folderIds.isEmpty()) {
      onComplete()
    }
  }
}
