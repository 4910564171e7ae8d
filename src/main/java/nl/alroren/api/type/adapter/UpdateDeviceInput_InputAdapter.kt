/*
 * Serializes an UpdateDeviceInput in a fixed order: deviceId first, then the optional
 * firebaseNotificationToken, then appPlatform, appVersion, deviceType, deviceModel and osVersion.
 * The required fields all go through c_2.a, and the token goes through c_2.d(c_2.f). Like the
 * other input adapters here, it can only write, because fromJson always throws
 * IllegalStateException.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.UpdateDeviceInput

object UpdateDeviceInput_InputAdapter : Adapter<UpdateDeviceInput> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: UpdateDeviceInput
  ) {
    writer.V("deviceId")
    // deviceId is written before the token check, so the token, when present, always comes second
    // in the output.
    c_2.a.toJson(writer, customScalarAdapters, value.deviceId)
    // Only firebaseNotificationToken is conditional, and its key is left out unless it is a Optional.Present.
    // The other six fields are always written, in this order.
    if (value.firebaseNotificationToken is Optional.Present) {
      writer.V("firebaseNotificationToken")
      c_2.d(c_2.f).n(writer, customScalarAdapters, value.firebaseNotificationToken)
    }
    writer.V("appPlatform")
    c_2.a.toJson(writer, customScalarAdapters, value.appPlatform)
    writer.V("appVersion")
    c_2.a.toJson(writer, customScalarAdapters, value.appVersion)
    writer.V("deviceType")
    c_2.a.toJson(writer, customScalarAdapters, value.deviceType)
    writer.V("deviceModel")
    c_2.a.toJson(writer, customScalarAdapters, value.deviceModel)
    writer.V("osVersion")
    c_2.a.toJson(writer, customScalarAdapters, value.osVersion)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      UpdateDeviceInput {
    // Reading is rejected, since nothing in this adapter can rebuild an UpdateDeviceInput from
    // JSON.
    throw IllegalStateException("Input type used in output position")
  }
}
