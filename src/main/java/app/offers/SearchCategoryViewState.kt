/*
 * Default values describe an empty screen: no name, folders or aisles.
 */
package app.offers

data class SearchCategoryViewState(
    val categoryName: String = "",
    val folders: List<Any> = emptyList(),
    val aisles: List<Any> = emptyList(),
)
