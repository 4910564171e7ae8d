/*
 * Describes the loyalty card removal as a single deleteLoyaltyCard entry typed GraphQLBoolean,
 * with no nested selections.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.GraphQLBoolean

object RemoveLoyaltyCardMutationSelections {
  val __root: List<CompiledSelection> = listOf(
    l(
      "deleteLoyaltyCard",
      n_2.b(GraphQLBoolean.type),
      emptyList(),
      listOf(b_2(5)),
      emptyList()
    )
  )
}
