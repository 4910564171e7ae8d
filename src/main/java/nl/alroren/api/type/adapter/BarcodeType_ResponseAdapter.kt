/*
 * Maps BarcodeType to and from JSON: fromJson passes reader.a0's result to
 * BarcodeType.safeValueOf, and toJson hands value.rawValue to writer.g0.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.BarcodeType

object BarcodeType_ResponseAdapter : Adapter<BarcodeType> {
  /**
   * The !! throws NullPointerException when reader.a0 yields null, so safeValueOf never runs in
   * that case.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BarcodeType = BarcodeType.safeValueOf(reader.a0()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: BarcodeType,
  ) {
    writer.g0(value.rawValue)
  }
}
