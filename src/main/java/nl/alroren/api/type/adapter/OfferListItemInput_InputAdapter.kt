/*
 * Serializes an OfferListItemInput, the element type that OfferListInput_InputAdapter uses for
 * each entry of its offers list. fromJson always throws IllegalStateException, so the type is
 * write-only.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.OfferListItemInput

object OfferListItemInput_InputAdapter : Adapter<OfferListItemInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfferListItemInput
  ) {
    writer.V("offerId")
    c_2.a.toJson(writer, customScalarAdapters, value.offerId)
    writer.V("completed")
    // completed goes through c_2.d while offerId goes through c_2.a, so these two fields use
    // different members of c_2.
    c_2.d.toJson(writer, customScalarAdapters, value.completed)
    // "amount" is written only when it is a Optional.Present; offerId and completed are always present.
    if (value.amount is Optional.Present) {
      writer.V("amount")
      c_2.d(c_2.h).n(writer, customScalarAdapters, value.amount)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OfferListItemInput {
    // Parsing is rejected so that this input type can never be produced from response JSON.
    throw IllegalStateException("Input type used in output position")
  }
}
