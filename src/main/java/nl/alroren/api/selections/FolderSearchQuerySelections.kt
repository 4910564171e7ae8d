/*
 * Describes a paged folder search in the Relay connection shape: the folderSearch field takes five
 * arguments bound to operation variables of the same names and returns edges, paging info and an
 * optional total count. Edge contents come from FolderEdgeFragmentSelections. The private lists
 * nest into __root, so each is declared before the list that reads it.
 */
package nl.alroren.api.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import nl.alroren.api.fragment.selections.FolderEdgeFragmentSelections
import nl.alroren.api.type.FolderConnection
import nl.alroren.api.type.FolderEdge
import nl.alroren.api.type.GraphQLBoolean
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLInt
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.PageInfo
import nl.alroren.api.type.Query

object FolderSearchQuerySelections {
  /**
   * Each edge carries __typename so the FolderEdge fragment's type condition can be checked before
   * its fields are read.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "FolderEdge",
      possibleTypes = listOf(
        "FolderEdge"
      )
    ).selections(
      FolderEdgeFragmentSelections.__root
    ).build()
  )

  /**
   * endCursor is the value a caller passes back as the after variable to fetch the next page; a
   * false hasNextPage means no further page follows.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage", 
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "endCursor", 
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * totalCount has no notNull, so the response may carry null for it, unlike edges and pageInfo,
   * which must always be present.
   */
  private val __folderSearch: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges", 
      type = FolderEdge.type.notNull().list().notNull()
    ).selections(__edges).build(),
    CompiledField.Builder(
      name = "pageInfo", 
      type = PageInfo.type.notNull()
    ).selections(__pageInfo).build(),
    CompiledField.Builder(
      name = "totalCount", 
      type = GraphQLInt.type
    ).build()
  )

  /**
   * Each argument value is a CompiledVariable, so it is looked up by name in the operation
   * variables at execution time; these strings must match the variable names the operation
   * declares.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "folderSearch", 
      type = FolderConnection.type.notNull()
    ).arguments(
      listOf(
        CompiledArgument.Builder(Query.__folderSearch_after).value(CompiledVariable("after")).build(),
        CompiledArgument.Builder(Query.__folderSearch_first).value(CompiledVariable("first")).build(),
        CompiledArgument.Builder(Query.__folderSearch_optionFilters).value(CompiledVariable("optionFilters")).build(),
        CompiledArgument.Builder(Query.__folderSearch_orderBy).value(CompiledVariable("orderBy")).build(),
        CompiledArgument.Builder(Query.__folderSearch_query).value(CompiledVariable("query")).build()
      )
    ).selections(__folderSearch).build()
  )
}
