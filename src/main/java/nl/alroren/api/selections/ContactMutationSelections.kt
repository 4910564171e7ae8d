/*
 * Builds the contact mutation's selections: the root field contact, typed ContactPayload with one
 * argument entry, nests only status.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.ContactPayload
import nl.alroren.api.type.GraphQLString

object ContactMutationSelections {
  /**
   * Must stay above __root, which reads it during object initialization.
   */
  private val __contact: List<CompiledSelection> = listOf(
    l("status", n_2.b(GraphQLString.type), emptyList(), emptyList(), emptyList())
  )

  val __root: List<CompiledSelection> = listOf(
    l("contact", ContactPayload.type, emptyList(), listOf(
        b_2(5) // contact
      ), __contact)
  )
}
