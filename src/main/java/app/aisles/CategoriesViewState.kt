/*
 * State rendered by the category folders screen; selection is the index of the marked category.
 */
package app.aisles

import ads.AnyAdConfig
import retailer.model.CategoryData

data class CategoriesViewState(
        val categories: List<CategoryData>,
        val folders: List<Any>,
        val selection: Int,
        val isLoading: Boolean,
        val postalCode: String?,
        val adConfigs: List<AnyAdConfig>,
)
