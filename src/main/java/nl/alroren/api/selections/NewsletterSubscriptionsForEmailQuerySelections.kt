/*
 * Lists the fields requested by a newsletterSubscriptionsForEmail query as Apollo
 * CompiledSelection entries. The single root field passes two argument entries, and each
 * subscription it returns exposes only its state.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.NewsletterSubscription
import nl.alroren.api.type.NewsletterSubscriptionState

public object NewsletterSubscriptionsForEmailQuerySelections {
  /**
   * This list is declared before __root because that initialiser reads it, and object initialisers
   * run in textual order.
   */
  private val __newsletterSubscriptionsForEmail: List<CompiledSelection> = listOf(
    l(
      "state",
      n_2.b(NewsletterSubscriptionState.type),
      emptyList(),
      emptyList(),
      emptyList()
    )
  )

  public val __root: List<CompiledSelection> = listOf(
    l(
      "newsletterSubscriptionsForEmail",
      n_2.b(n_2.a(n_2.b(NewsletterSubscription.type))),
      emptyList(),
      // arguments: email, newsletterIds
      listOf(
        b_2(5),
        b_2(5)
      ),
      __newsletterSubscriptionsForEmail
    )
  )
}
