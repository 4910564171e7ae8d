/*
 * Pairs a FolderOrderByColumn column with a SortOrder direction.
 */
package nl.alroren.api.type

data class FolderOrderBy(
  val prop: FolderOrderByColumn,
  val direction: SortOrder,
)
