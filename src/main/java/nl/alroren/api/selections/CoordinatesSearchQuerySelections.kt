/*
 * Builds the postalCode query's selections: the root field postalCode takes one argument entry and
 * nests lat, long and city from the PostalCode result.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.GraphQLFloat
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.PostalCode

object CoordinatesSearchQuerySelections {
  /**
   * Declared above __root, which reads it while the object initializes.
   */
  private val __postalCode: List<CompiledSelection> = listOf(
    l("lat", n_2.b(GraphQLFloat.type), emptyList(), emptyList(), emptyList()),
    l("long", n_2.b(GraphQLFloat.type), emptyList(), emptyList(), emptyList()),
    l("city", n_2.b(GraphQLString.type), emptyList(), emptyList(), emptyList())
  )

  val __root: List<CompiledSelection> = listOf(
    l("postalCode", PostalCode.type, emptyList(), listOf(
        b_2(5) // postalCode
      ), __postalCode)
  )
}
