/*
 * Maps NotificationType to and from JSON by rawValue; BrandSubscriptionInput_InputAdapter also
 * uses it, wrapped by c_2.b and c_2.d, for its optional notificationType.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.NotificationType

object NotificationType_ResponseAdapter : Adapter<NotificationType> {
  /**
   * A null from reader.a0 makes !! throw NullPointerException before safeValueOf runs.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      NotificationType = NotificationType.safeValueOf(reader.a0()!!)

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NotificationType,
  ) {
    writer.g0(value.rawValue)
  }
}
