/*
 * Describes a query that lists folder editions without taking any arguments; each edition's fields
 * come from the shared FolderEditionFragmentSelections tree and are not spelled out here.
 */
package nl.alroren.api.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import nl.alroren.api.fragment.selections.FolderEditionFragmentSelections
import nl.alroren.api.type.FolderEdition
import nl.alroren.api.type.GraphQLString

object FolderEditionsQuerySelections {
  /**
   * __typename is selected beside the fragment so each returned object can be matched against the
   * FolderEdition type condition, whose only possible type is FolderEdition itself.
   */
  private val __folderEditions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FolderEdition",
      possibleTypes = listOf(
        "FolderEdition"
      )
    ).selections(
      FolderEditionFragmentSelections.__root
    ).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "folderEditions", 
      type = FolderEdition.type.notNull().list().notNull()
    ).selections(__folderEditions).build()
  )
}
