/*
 * Serializes a ProductCategorySubscriptionInput: productCategoryId always, then notificationType
 * only when it is Optional.Present. The enum value itself is handled by
 * NotificationType_ResponseAdapter. fromJson always throws IllegalStateException, so the type is
 * write-only.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.ProductCategorySubscriptionInput

object ProductCategorySubscriptionInput_InputAdapter : Adapter<ProductCategorySubscriptionInput>
    {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ProductCategorySubscriptionInput
  ) {
    writer.V("productCategoryId")
    // productCategoryId is written first and unconditionally, so every serialized value carries it
    // even when notificationType is absent.
    c_2.a.toJson(writer, customScalarAdapters, value.productCategoryId)
    // notificationType is omitted unless it is a Optional.Present; when present it passes through c_2.b and
    // c_2.d around NotificationType_ResponseAdapter.
    if (value.notificationType is Optional.Present) {
      writer.V("notificationType")
      c_2.d(c_2.b(NotificationType_ResponseAdapter)).n(writer, customScalarAdapters,
          value.notificationType)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ProductCategorySubscriptionInput {
    // Rejecting reads keeps this input type out of response parsing.
    throw IllegalStateException("Input type used in output position")
  }
}
