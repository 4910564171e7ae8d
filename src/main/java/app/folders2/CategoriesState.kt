/*
 * Holds the category cards a search shows; toString prints it as State.
 */
package app.folders2

import app.folder5.CategoryBrandLabel as CategoryCard

data class CategoriesState(
    val categories: List<CategoryCard>,
) {
    override fun toString(): String = "State(categories=$categories)"
}
