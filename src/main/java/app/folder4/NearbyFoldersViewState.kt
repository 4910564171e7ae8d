/*
 * Snapshot the nearby-folders screen renders: folders, location, radius, loading flag and ad
 * views.
 */
package app.folder4

import ads.AdView2
import app.folder5.LocationData
import app.folder6.FolderViewData

data class NearbyFoldersViewState(
    val folders: List<FolderViewData>,
    val location: LocationData?,
    val radius: Int,
    val isLoading: Boolean,
    val adConfigs: List<AdView2>,
)
