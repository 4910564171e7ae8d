/*
 * Holds one search's offers, folders, tags and error flag; its text form begins with Data, not the
 * class name.
 */
package app.offers

import app.itemlist.ItemList

data class SearchResults(
  val offers: ItemList,
  val folders: List<Launcher>,
  val tags: List<app.folder5.CategoryBrandLabel>,
  val isError: Boolean,
) {
  override fun toString(): String =
    "Data(offers=$offers, folders=$folders, tags=$tags, isError=$isError)"
}
