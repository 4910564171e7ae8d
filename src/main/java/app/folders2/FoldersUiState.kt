package app.folders2

import ads.TargetedAdConfig
import app.category.ui.ItemEvent
import app.folder5.SyncViewState
import app.folder6.FolderViewData

/**
 * Folder-tab state; unlike Offers it carries sync state and postal code.
 */
data class FoldersUiState(
    val folders: List<FolderViewData>,
    val adConfig: TargetedAdConfig?,
    override val isInEditMode: Boolean,
    override val isLoading: Boolean,
    override val visibleSnackBar: ItemEvent?,
    val syncViewState: SyncViewState,
    val postalCode: String?,
) : FavoritesUiState {
    /** The ad configuration of the tab. */
    val ads: TargetedAdConfig? get() = adConfig

    /** The date of the last sync, while it is shown. */
    val lastSynced: String? get() = syncViewState.syncDate.takeIf { syncViewState.isSyncTextVisible }

    /** New folders carry their label except in edit mode, where the remove icon marks them. */
    val isNewFolderLabelVisible: Boolean get() = !isInEditMode

    /** The user is not signed in and has not dismissed the login prompt (the sync dialog). */
    val isAnonymous: Boolean get() = syncViewState.isDialogVisible
}
