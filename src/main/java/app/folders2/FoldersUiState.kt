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
) : FavoritesUiState
