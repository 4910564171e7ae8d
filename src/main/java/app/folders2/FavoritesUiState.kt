package app.folders2

import app.category.ui.ItemEvent

/**
 * The state of the favourites tab: [Folders] while the folders tab is selected, [Offers] while the
 * offers tab is.
 */
sealed interface FavoritesUiState {
    val isInEditMode: Boolean
    val isLoading: Boolean
    val visibleSnackBar: ItemEvent?

    /** The snack bar the screen shows, as the screens name it. */
    val snackBarType: ItemEvent? get() = visibleSnackBar
}

/** The first day of the folder, by which the favourites tab orders the folders. */
internal val app.folder5.Folder.startDate get() = validFrom

/** The kind of a followed category or brand. */
internal val favorites.SelectedFilter.categoryType get() = brandCategoryType

/** The name of a followed category or brand, by which its offers are looked up. */
internal val favorites.SelectedFilter.categoryName get() = brandCategoryName
