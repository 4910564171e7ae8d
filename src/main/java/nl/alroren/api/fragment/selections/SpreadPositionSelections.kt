/*
 * Gives the compiled selections for a spread position: a non-null Area bounds object with its own
 * sub-fields, and a non-null integer zIndex.
 */
package nl.alroren.api.fragment.selections

import com.apollographql.apollo.api.CompiledField
import graphql.notNull
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.Area
import nl.alroren.api.type.GraphQLFloat
import nl.alroren.api.type.GraphQLInt

public object SpreadPositionSelections {
  /**
   * Bounds consist of four floats, height, width, x and y, all typed non-null.
   */
  private val __bounds: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "height",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "width",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "x",
      type = GraphQLFloat.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "y",
      type = GraphQLFloat.type.notNull()
    ).build()
  )

  /**
   * Declared after __bounds because it reads that list while the object initialises.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "bounds",
      type = Area.type.notNull()
    ).selections(__bounds).build(),
    CompiledField.Builder(
      name = "zIndex",
      type = GraphQLInt.type.notNull()
    ).build()
  )
}
