package app.folder5

/**
 * The no-argument form has both flags false and syncDate empty.
 */
data class SyncViewState(
    val isDialogVisible: Boolean = false,
    val isSyncTextVisible: Boolean = false,
    val syncDate: String = ""
)
