package app.offers

/**
 * Groups recent folders and categories. It is internal, so it is visible only inside this module.
 */
internal data class EmptyNewSearchData(
  val recentFolders: List<Launcher>,
  val categories: List<CategoryModel>,
)
