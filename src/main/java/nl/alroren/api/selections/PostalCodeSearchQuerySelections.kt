/*
 * Describes the postal code lookup as one postalCodeSearch entry of type PostalCode whose nested
 * list reads postalCode and city.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.PostalCode

object PostalCodeSearchQuerySelections {
  private val __postalCodeSearch: List<CompiledSelection> = listOf(
    l(
      "postalCode",
      n_2.b(GraphQLString.type),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    l(
      "city",
      n_2.b(GraphQLString.type),
      emptyList(),
      emptyList(),
      emptyList()
    )
  )

  /**
   * Declared after __postalCodeSearch so that list is already set when this one is built.
   */
  val __root: List<CompiledSelection> = listOf(
    l(
      "postalCodeSearch",
      PostalCode.type,
      emptyList(),
      listOf(
        b_2(5),
        b_2(5)
      ),
      __postalCodeSearch
    )
  )
}
