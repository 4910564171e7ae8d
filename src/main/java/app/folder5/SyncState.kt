package app.folder5

/**
 * Where a locally stored row stands against the server: newly added, changed, deleted, or in sync.
 */
enum class SyncState {
    ADDED,
    CHANGED,
    DELETED,
    IN_SYNC,
}
