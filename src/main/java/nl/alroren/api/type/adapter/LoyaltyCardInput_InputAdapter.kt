/*
 * Serializes LoyaltyCardInput for requests only, since fromJson always throws
 * IllegalStateException. barcode and type are handled on every call, type via
 * BarcodeType_ResponseAdapter, while name and retailerId are each skipped unless they hold
 * Optional.Present.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.LoyaltyCardInput

object LoyaltyCardInput_InputAdapter : Adapter<LoyaltyCardInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LoyaltyCardInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LoyaltyCardInput,
  ) {
    writer.V("barcode")
    c_2.a.toJson(writer, customScalarAdapters, value.barcode)
    writer.V("type")
    BarcodeType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    // An absent name leaves out both its key and its value; retailerId follows the same rule on
    // its own, so either, both or neither may appear.
    if (value.name is Optional.Present) {
      writer.V("name")
      c_2.d(c_2.f).n(writer, customScalarAdapters, value.name)
    }
    if (value.retailerId is Optional.Present) {
      writer.V("retailerId")
      c_2.d(c_2.f).n(writer, customScalarAdapters, value.retailerId)
    }
  }
}
