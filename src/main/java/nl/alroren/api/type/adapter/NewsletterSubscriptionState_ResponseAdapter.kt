package nl.alroren.api.type.adapter

import eg.a_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.NewsletterSubscriptionState

object NewsletterSubscriptionState_ResponseAdapter : a_2<NewsletterSubscriptionState> {
  /**
   * The !! throws NullPointerException if reader.a0() returns null, so a missing state is never
   * accepted.
   */
  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      NewsletterSubscriptionState = NewsletterSubscriptionState.safeValueOf(reader.a0()!!)

  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: NewsletterSubscriptionState,
  ) {
    writer.g0(value.rawValue)
  }
}
