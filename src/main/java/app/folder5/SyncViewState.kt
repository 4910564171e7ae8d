package app.folder5

/**
 * The no-argument form has both flags false and syncDate empty.
 */
data class SyncViewState(
    val isDialogVisible: Boolean = false,
    val isSyncTextVisible: Boolean = false,
    val syncDate: String = ""
) {
    companion object {
        /** While a sync runs: no sync text and no login prompt. */
        val SYNCING = SyncViewState()

        /** After a sync: the sync text shows (with the date the caller puts in). */
        val SYNCED = SyncViewState(isSyncTextVisible = true)

        /** The server could not be reached: the login prompt shows. */
        val NO_CONNECTION = SyncViewState(isDialogVisible = true)
    }
}
