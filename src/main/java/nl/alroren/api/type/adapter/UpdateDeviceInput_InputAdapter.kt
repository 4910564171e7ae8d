package nl.alroren.api.type.adapter

import eg.a_2
import eg.c_2
import eg.k0_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.UpdateDeviceInput

object UpdateDeviceInput_InputAdapter : a_2<UpdateDeviceInput> {
  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: UpdateDeviceInput
  ) {
    writer.V("deviceId")
    c_2.a.toJson(writer, customScalarAdapters, value.deviceId)
    // Only firebaseNotificationToken is conditional, and its key is left out unless it is a k0_2.
    // The other six fields are always written, in this order.
    if (value.firebaseNotificationToken is k0_2) {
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

  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      UpdateDeviceInput {
    // fromJson always throws IllegalStateException, so this adapter serves output only.
    throw IllegalStateException("Input type used in output position")
  }
}
