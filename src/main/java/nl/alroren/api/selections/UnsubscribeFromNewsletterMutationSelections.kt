/*
 * Selects only state from the unsubscribeFromNewsletter result. It has the same shape as the
 * subscribe mutation's selections and differs only in the root field name.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.NewsletterSubscriptionState
import nl.alroren.api.type.UpdatedNewsletterSubscriptionState

object UnsubscribeFromNewsletterMutationSelections {
  private val __unsubscribeFromNewsletter: List<CompiledSelection> = listOf(
    l(
      "state",
      n_2.b(NewsletterSubscriptionState.type),
      listOf(),
      listOf(),
      listOf()
    )
  )

  /**
   * The three b_2(5) entries match the subscribe list one for one, so a change to either list
   * likely needs the other too.
   */
  val __root: List<CompiledSelection> = listOf(
    l(
      "unsubscribeFromNewsletter",
      n_2.b(UpdatedNewsletterSubscriptionState.type),
      listOf(),
      listOf(
        b_2(5),
        b_2(5),
        b_2(5)
      ),
      __unsubscribeFromNewsletter
    )
  )
}
