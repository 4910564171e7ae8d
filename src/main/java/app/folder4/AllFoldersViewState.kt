package app.folder4

import app.folder5.Ordering

/**
 * State van de view
 */
public data class AllFoldersViewState(
    val categories: ArrayList<String>,
    val selectedCategory: String,
    val folders: List<Any?>,
    val adConfigs: List<Any?>,
    val ordering: Ordering,
    val isLoading: Boolean = true,
    val postalCode: String?
)
