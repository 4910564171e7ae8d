package app.offers

import app.folder5.CategoryBrandLabel
import app.itemlist.ItemList

/**
 * Holds what the aisle search screen shows, including the label of the active filter.
 */
data class SearchAisleViewState(
  val aisleName: String,
  val categoryName: String,
  val offers: ItemList,
  val retailers: List<CategoryBrandLabel>,
  val selectedFilterLabel: String,
) {
  /** The top bar's title: the aisle's name. */
  val toolBarTitle: String get() = aisleName
}
