/*
 * Serializes BrandSubscriptionInput for outgoing requests only, because fromJson always throws
 * IllegalStateException. toJson handles brandId on every call and notificationType only when it
 * holds Optional.Present.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.BrandSubscriptionInput

object BrandSubscriptionInput_InputAdapter : Adapter<BrandSubscriptionInput> {
  /**
   * Always throws, whatever the reader holds, so nothing is consumed from it.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      BrandSubscriptionInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: BrandSubscriptionInput,
  ) {
    writer.V("brandId")
    c_2.a.toJson(writer, customScalarAdapters, value.brandId)
    // The notificationType key is written only when the value is a Optional.Present; otherwise the field is
    // left out entirely.
    if (value.notificationType is Optional.Present) {
      writer.V("notificationType")
      // The NotificationType enum adapter is reused here, wrapped by c_2.b and then c_2.d, and n
      // is called with the whole Optional rather than its unwrapped value.
      c_2.d(c_2.b(NotificationType_ResponseAdapter)).n(writer, customScalarAdapters, value.notificationType)
    }
  }
}
