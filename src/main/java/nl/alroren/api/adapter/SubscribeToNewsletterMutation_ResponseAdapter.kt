/*
 * Turns the JSON response of SubscribeToNewsletterMutation into its Data model and back.
 * Data.fromJson reads the single top-level field and hands its object to the SubscribeToNewsletter
 * adapter, which reads the required state through NewsletterSubscriptionState_ResponseAdapter.
 * toJson walks the same path in reverse. Both adapters are stateless objects, so one instance
 * serves every call.
 */
package nl.alroren.api.adapter

import eg.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.JsonFieldErrors
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.SubscribeToNewsletterMutation
import nl.alroren.api.type.NewsletterSubscriptionState
import nl.alroren.api.type.adapter.NewsletterSubscriptionState_ResponseAdapter

// GraphQL response-field adapters for SubscribeToNewsletterMutation
public object SubscribeToNewsletterMutation_ResponseAdapter {

  // Data
  public object Data : Adapter<SubscribeToNewsletterMutation.Data> {
    /**
     * Field names matched by selectName, where each entry's index is its case number in fromJson,
     * so reordering this list means renumbering the when branches.
     */
    public val RESPONSE_NAMES: List<String> = listOf("subscribeToNewsletter")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeToNewsletterMutation.Data {
      var _subscribeToNewsletter: SubscribeToNewsletterMutation.SubscribeToNewsletter? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _subscribeToNewsletter = Adapters.obj(SubscribeToNewsletter,
              false).fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // If the response never names subscribeToNewsletter, the local stays null and the value
      // comes from JsonFieldErrors.throwMissingField with that field name.
      return SubscribeToNewsletterMutation.Data(
        subscribeToNewsletter = _subscribeToNewsletter ?: JsonFieldErrors.throwMissingField(reader, "subscribeToNewsletter")
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeToNewsletterMutation.Data) {
      writer.name("subscribeToNewsletter")
      Adapters.obj(SubscribeToNewsletter, false).toJson(writer, customScalarAdapters, value.subscribeToNewsletter)
    }
  }

  // SubscribeToNewsletter
  public object SubscribeToNewsletter : Adapter<SubscribeToNewsletterMutation.SubscribeToNewsletter> {
    public val RESPONSE_NAMES: List<String> = listOf("state")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubscribeToNewsletterMutation.SubscribeToNewsletter {
      var _state: NewsletterSubscriptionState? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _state = NewsletterSubscriptionState_ResponseAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      return SubscribeToNewsletterMutation.SubscribeToNewsletter(
        state = _state ?: JsonFieldErrors.throwMissingField(reader, "state")
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SubscribeToNewsletterMutation.SubscribeToNewsletter) {
      // The key is written before its value, and it must equal the RESPONSE_NAMES entry so that
      // output from toJson reads back through fromJson.
      writer.name("state")
      NewsletterSubscriptionState_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)
    }
  }
}
