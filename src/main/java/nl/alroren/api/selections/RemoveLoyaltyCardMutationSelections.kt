package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.n_2
import app.util2.nd_2
import nl.alroren.api.type.GraphQLBoolean

object RemoveLoyaltyCardMutationSelections {
  /**
   * deleteLoyaltyCard yields a Boolean, so no nested fields follow.
   */
  val __root: List<nd_2> = listOf(
    l(
      "deleteLoyaltyCard",
      n_2.b(GraphQLBoolean.type),
      emptyList(),
      listOf(b_2(5)),
      emptyList()
    )
  )
}
