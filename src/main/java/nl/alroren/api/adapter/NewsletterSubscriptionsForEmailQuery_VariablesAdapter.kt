/*
 * Writes the NewsletterSubscriptionsForEmailQuery variables as JSON: email always goes through
 * EmailAdapter, while newsletterIds is written only when it is Optional.Present.
 */
package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.NewsletterSubscriptionsForEmailQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object NewsletterSubscriptionsForEmailQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: NewsletterSubscriptionsForEmailQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("email")
    Adapters.EmailAdapter.toJson(writer, customScalarAdapters, value.email)
    // Only written when a value was supplied
    if (value.newsletterIds is Optional.Present<*>) {
      writer.name("newsletterIds")
      // The Present value may itself hold null, which Adapters.nullable permits, so a null list
      // can be sent explicitly.
      Adapters.optional(Adapters.nullable(Adapters.list(Adapters.StringAdapter))).writeOptional(writer, customScalarAdapters, (value.newsletterIds as Optional.Present<*>))
    }
  }
}
