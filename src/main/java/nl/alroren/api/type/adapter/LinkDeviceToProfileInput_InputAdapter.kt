package nl.alroren.api.type.adapter

import eg.a_2
import eg.c_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.LinkDeviceToProfileInput

object LinkDeviceToProfileInput_InputAdapter : a_2<LinkDeviceToProfileInput> {
  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      LinkDeviceToProfileInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: LinkDeviceToProfileInput,
  ) {
    writer.V("deviceId")
    c_2.a.toJson(writer, customScalarAdapters, value.deviceId)
  }
}
