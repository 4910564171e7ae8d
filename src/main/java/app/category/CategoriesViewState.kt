/*
 * Wraps a list of CategoryInfo in one immutable data class compared by value.
 */
package app.category

data class CategoriesViewState(
    val categories: List<CategoryInfo>
)
