/*
 * Lists the fields selected for an edge: a cursor, a position and a node. The node selects
 * __typename and spreads FolderEditionFragmentSelections.__root through an inline fragment on
 * FolderEdition, so those fields apply only when the node's type matches that condition.
 */
package nl.alroren.api.fragment.selections

import app.counter.FloatHashing
import com.apollographql.apollo.api.CompiledField
import graphql.CompiledField
import graphql.CompiledTypes
import graphql.InlineFragment
import nl.alroren.api.type.FolderEdition
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLInt
import nl.alroren.api.type.GraphQLString
import com.apollographql.apollo.api.CompiledSelection

object FolderEdgeFragmentSelections {
  private val __node: List<CompiledSelection> = listOf(
    CompiledField(
      "__typename",
      FloatHashing.scalarType(GraphQLString, "__typename", "name", "type"),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    InlineFragment(
      "FolderEdition",
      FloatHashing.possibleTypes("FolderEdition", "FolderEdition", "typeCondition", "possibleTypes"),
      emptyList(),
      FolderEditionFragmentSelections.__root
    )
  )

  /**
   * Position uses GraphQLInt.type without notNull, so a null position is allowed, unlike node.
   * __node must stay declared above this list because properties initialize in order.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField(
      "cursor",
      FloatHashing.scalarType(GraphQLID, "cursor", "name", "type"),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    CompiledField(
      "position",
      GraphQLInt.type,
      emptyList(),
      emptyList(),
      emptyList()
    ),
    CompiledField(
      "node",
      CompiledTypes.notNull(FolderEdition.type),
      emptyList(),
      emptyList(),
      __node
    )
  )
}
