/*
 * Serializes an OfferListInput for a request by handing each field to the writer in turn: the
 * optional id, then name, then the offers and textItems lists. Elements of those lists are handled
 * by OfferListItemInput_InputAdapter and OfferListTextItemInput_InputAdapter. Reading is not
 * supported, because fromJson always throws.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.OfferListInput

object OfferListInput_InputAdapter : Adapter<OfferListInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfferListInput
  ) {
    // "id" is skipped entirely unless it is a Optional.Present, so in that case no key is written.
    if (value.id is Optional.Present) {
      writer.V("id")
      c_2.d(c_2.f).n(writer, customScalarAdapters, value.id)
    }
    writer.V("name")
    c_2.a.toJson(writer, customScalarAdapters, value.name)
    writer.V("offers")
    // Each element of offers is passed to OfferListItemInput_InputAdapter, wrapped first by c_2.c
    // with false and then by c_2.a.
    c_2.a(c_2.c(OfferListItemInput_InputAdapter, false)).B(writer, customScalarAdapters,
        value.offers)
    writer.V("textItems")
    c_2.a(c_2.c(OfferListTextItemInput_InputAdapter, false)).B(writer,
        customScalarAdapters, value.textItems)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OfferListInput {
    // Throwing here makes any attempt to read this input type from a response fail at once,
    // instead of returning a partly built object.
    throw IllegalStateException("Input type used in output position")
  }
}
