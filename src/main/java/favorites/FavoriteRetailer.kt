package favorites

import app.folder5.SyncState

/** A row of the `favorite_retailers` table; a new favourite has status ADDED. */
data class FavoriteRetailer(
    val retailerId: String,
    val status: SyncState = SyncState.ADDED,
) {
    val id: String get() = retailerId
    val syncState: SyncState get() = status
}
