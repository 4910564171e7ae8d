/*
 * Serializes an OfferListTextItemInput, the element type of the textItems list in
 * OfferListInput_InputAdapter. It follows the offer item adapter except that text takes the place
 * of offerId. Parsing from JSON is rejected with IllegalStateException.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.OfferListTextItemInput

object OfferListTextItemInput_InputAdapter : Adapter<OfferListTextItemInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfferListTextItemInput
  ) {
    writer.V("text")
    c_2.a.toJson(writer, customScalarAdapters, value.text)
    writer.V("completed")
    c_2.d.toJson(writer, customScalarAdapters, value.completed)
    // As with offer items, "amount" is left out unless it is a Optional.Present; text and completed are always
    // written.
    if (value.amount is Optional.Present) {
      writer.V("amount")
      // amount uses the same c_2.d(c_2.h) wrapping as amount in OfferListItemInput_InputAdapter,
      // so changing one without the other would serialize the two item kinds' amounts differently.
      c_2.d(c_2.h).n(writer, customScalarAdapters, value.amount)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OfferListTextItemInput {
    throw IllegalStateException("Input type used in output position")
  }
}
