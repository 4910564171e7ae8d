package app.folder5

/**
 * Sync state of a locally stored row (shopping lists and items, favourites, loyalty cards); [code]
 * is the value kept in the `status` column. The SQL in the DAOs marks synced rows with 0 and
 * deleted rows with 2.
 */
enum class SyncState(@JvmField val code: Int) {
    IN_SYNC(0),
    ADDED(1),
    DELETED(2),
    CHANGED(3),
}
