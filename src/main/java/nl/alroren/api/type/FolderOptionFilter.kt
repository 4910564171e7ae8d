/*
 * Combines an entity string, a FolderEditionOptions property and a string value.
 */
package nl.alroren.api.type

data class FolderOptionFilter(
  val entity: String,
  val property: FolderEditionOptions,
  val `value`: String,
)
