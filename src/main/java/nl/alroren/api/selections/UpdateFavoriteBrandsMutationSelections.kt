/*
 * Selects the single updateBrandSubscriptions field with b_2(5) in its fourth list, and passes an
 * empty child list because a Boolean scalar has no subfields to select.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.GraphQLBoolean

object UpdateFavoriteBrandsMutationSelections {
  val __root: List<CompiledSelection> = listOf(
    l(
      "updateBrandSubscriptions",
      n_2.b(GraphQLBoolean.type),
      listOf(),
      listOf(b_2(5)),
      listOf()
    )
  )
}
