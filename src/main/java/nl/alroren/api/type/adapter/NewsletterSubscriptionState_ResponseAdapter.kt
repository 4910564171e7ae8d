/*
 * Maps NewsletterSubscriptionState to and from JSON by rawValue, reading through reader.a0 and
 * NewsletterSubscriptionState.safeValueOf and writing through writer.g0.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.NewsletterSubscriptionState

object NewsletterSubscriptionState_ResponseAdapter : Adapter<NewsletterSubscriptionState> {
  /**
   * safeValueOf only receives non-null input, because the !! throws NullPointerException first
   * when reader.a0 yields null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NewsletterSubscriptionState = NewsletterSubscriptionState.safeValueOf(reader.a0()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NewsletterSubscriptionState,
  ) {
    writer.g0(value.rawValue)
  }
}
