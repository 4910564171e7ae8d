/*
 * Pairs four string ids with the Instant stored in openedAt.
 */
package nl.alroren.api.type

import kotlinx.datetime.Instant

data class FolderHistory(
  val folderEditionId: String,
  val folderVersionId: String,
  val retailerId: String,
  val categoryId: String,
  val openedAt: Instant,
)
