package app.folders2

internal data class CategoriesState(
    val categories: List<CategoryCard>,
) {
    /**
     * Prints under the name State rather than CategoriesState.
     */
    override fun toString(): String = "State(categories=$categories)"
}
