package app.folder4

import app.folder5.LocationData

/**
 * One immutable state value; location may be null.
 */
data class NearbyFoldersViewState(
    val folders: List<Any>,
    val location: LocationData?,
    val radius: Int,
    val isLoading: Boolean,
    val adConfigs: List<Any>,
)
