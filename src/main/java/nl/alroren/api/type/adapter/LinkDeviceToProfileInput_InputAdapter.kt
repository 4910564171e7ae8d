/*
 * Writes a LinkDeviceToProfileInput, whose only field is deviceId, as server input; reading one
 * back from a response is refused.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.LinkDeviceToProfileInput

object LinkDeviceToProfileInput_InputAdapter : Adapter<LinkDeviceToProfileInput> {
  /**
   * Input types only travel outward, so fromJson always throws IllegalStateException instead of
   * parsing.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      LinkDeviceToProfileInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: LinkDeviceToProfileInput,
  ) {
    writer.V("deviceId")
    c_2.a.toJson(writer, customScalarAdapters, value.deviceId)
  }
}
