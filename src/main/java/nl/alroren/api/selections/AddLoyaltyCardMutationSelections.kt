/*
 * Describes the createLoyaltyCard mutation's selections: one root entry typed from LoyaltyCard,
 * taking one argument entry, with only the new card's id nested beneath it.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.LoyaltyCard

object AddLoyaltyCardMutationSelections {
  private val __createLoyaltyCard: List<CompiledSelection> = listOf(
    l("id", n_2.b(GraphQLID.type), emptyList(), emptyList(), emptyList())
  )

  val __root: List<CompiledSelection> = listOf(
    l("createLoyaltyCard", n_2.b(LoyaltyCard.type), emptyList(),
        listOf(b_2(5) /* input */), __createLoyaltyCard)
  )
}
