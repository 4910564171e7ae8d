/*
 * Describes the response shape of a query that fetches one folder edition, chosen by the editionId
 * variable, and the ids of its versions, filtered by the postalCode variable. __root is the entry
 * point, and each private list is the child selection of the field that embeds it.
 */
package nl.alroren.api.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import nl.alroren.api.type.FolderEdition
import nl.alroren.api.type.FolderVersion
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.Query

object FolderEditionQuerySelections {
  private val __versions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * Must stay below __versions, since object properties initialize top to bottom and this list
   * reads it. The versions field is a non-null list of non-null items, so an empty list is valid
   * but null is not.
   */
  private val __folderEdition: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "versions", 
      type = FolderVersion.type.notNull().list().notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(FolderEdition.__versions_postalCode).value(CompiledVariable("postalCode")).build()
      )
    ).selections(__versions).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "folderEdition", 
      type = FolderEdition.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(Query.__folderEdition_editionId).value(CompiledVariable("editionId")).build()
      )
    ).selections(__folderEdition).build()
  )
}
