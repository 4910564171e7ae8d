package app.folders2

import ads.TargetedAdConfig
import app.category.ui.ItemEvent
import app.folder5.SyncViewState

/**
 * Folder-tab state; unlike Offers it carries sync state and postal code.
 */
data class Folders(
    val folders: List<Row<Folder>>,
    val adConfig: TargetedAdConfig?,
    override val isInEditMode: Boolean,
    override val isLoading: Boolean,
    override val visibleSnackBar: ItemEvent<String>?,
    val syncViewState: SyncViewState,
    val postalCode: String?,
) : FavoritesUiState
