package app.folder5

/**
 * The no-argument form has both flags false and syncDate empty.
 */
data class SyncViewState(
    val isDialogVisible: Boolean = false,
    val isSyncTextVisible: Boolean = false,
    val syncDate: String = ""
) {
    /**
     * The state as the card overview builds it: the text of the last sync, the login banner for
     * stale cards, and the sync text once the user is logged in.
     */
    constructor(syncTimeText: String?, showBanner: Boolean = false, showContent: Boolean = false) :
        this(isDialogVisible = showBanner, isSyncTextVisible = showContent, syncDate = syncTimeText.orEmpty())

    companion object {
        /** While a sync runs: no sync text and no login prompt. */
        val SYNCING = SyncViewState()

        /** After a sync: the sync text shows (with the date the caller puts in). */
        val SYNCED = SyncViewState(isSyncTextVisible = true)

        /** The server could not be reached: the login prompt shows. */
        val NO_CONNECTION = SyncViewState(isDialogVisible = true)
    }
}
