/*
 * Converts the UnsubscribeFromNewsletterMutation response between JSON and its Data model. Data
 * reads the required unsubscribeFromNewsletter object through Adapters.obj and passes it to the
 * UnsubscribeFromNewsletter adapter, which reads only state through
 * NewsletterSubscriptionState_ResponseAdapter. toJson retraces the same path, writing each key and
 * then its value, so the JSON it writes has the shape fromJson reads.
 */
package nl.alroren.api.adapter

import eg.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.JsonFieldErrors
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.UnsubscribeFromNewsletterMutation
import nl.alroren.api.type.NewsletterSubscriptionState
import nl.alroren.api.type.adapter.NewsletterSubscriptionState_ResponseAdapter

// GraphQL response-field adapters for UnsubscribeFromNewsletterMutation
public object UnsubscribeFromNewsletterMutation_ResponseAdapter {

  // Data
  public object Data : Adapter<UnsubscribeFromNewsletterMutation.Data> {
    /**
     * Only this key is matched, and the loop ends at the first selectName result other than 0.
     */
    public val RESPONSE_NAMES: List<String> = listOf("unsubscribeFromNewsletter")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnsubscribeFromNewsletterMutation.Data {
      var _unsubscribeFromNewsletter: UnsubscribeFromNewsletterMutation.UnsubscribeFromNewsletter? =
          null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _unsubscribeFromNewsletter = Adapters.obj(UnsubscribeFromNewsletter,
              false).fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // An absent key leaves the local null, and the value is then taken from
      // JsonFieldErrors.throwMissingField with the field name.
      return UnsubscribeFromNewsletterMutation.Data(
        unsubscribeFromNewsletter = _unsubscribeFromNewsletter ?:
            JsonFieldErrors.throwMissingField(reader, "unsubscribeFromNewsletter")
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnsubscribeFromNewsletterMutation.Data) {
      writer.name("unsubscribeFromNewsletter")
      Adapters.obj(UnsubscribeFromNewsletter, false).toJson(writer, customScalarAdapters,
          value.unsubscribeFromNewsletter)
    }
  }

  // UnsubscribeFromNewsletter
  public object UnsubscribeFromNewsletter : Adapter<UnsubscribeFromNewsletterMutation.UnsubscribeFromNewsletter> {
    /**
     * state is the only field read from the payload, so adding a field takes a new name here, a
     * new when branch and a new constructor argument.
     */
    public val RESPONSE_NAMES: List<String> = listOf("state")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnsubscribeFromNewsletterMutation.UnsubscribeFromNewsletter {
      var _state: NewsletterSubscriptionState? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _state = NewsletterSubscriptionState_ResponseAdapter.fromJson(reader,
              customScalarAdapters)

          else -> break
        }
      }

      return UnsubscribeFromNewsletterMutation.UnsubscribeFromNewsletter(
        state = _state ?: JsonFieldErrors.throwMissingField(reader, "state")
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnsubscribeFromNewsletterMutation.UnsubscribeFromNewsletter) {
      writer.name("state")
      // The key written here must equal the RESPONSE_NAMES entry, or the JSON from toJson would
      // not read back through fromJson.
      NewsletterSubscriptionState_ResponseAdapter.toJson(writer, customScalarAdapters, value.state)
    }
  }
}
