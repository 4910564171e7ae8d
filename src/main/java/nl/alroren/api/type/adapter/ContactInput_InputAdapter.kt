package nl.alroren.api.type.adapter

import eg.a_2
import eg.c_2
import eg.k0_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.ContactInput

object ContactInput_InputAdapter : a_2<ContactInput> {
  /**
   * Reading always throws, because this type only goes out in requests.
   */
  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      ContactInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: ContactInput,
  ) {
    writer.V("name")
    c_2.a.toJson(writer, customScalarAdapters, value.name)
    writer.V("email")
    c_2.a.toJson(writer, customScalarAdapters, value.email)
    writer.V("text")
    c_2.a.toJson(writer, customScalarAdapters, value.text)
    // postalCode is the only conditional field: its key is omitted unless the value is a k0_2,
    // while every other key is always written.
    if (value.postalCode is k0_2) {
      writer.V("postalCode")
      c_2.d(c_2.f).n(writer, customScalarAdapters, value.postalCode)
    }
    writer.V("app")
    c_2.a.toJson(writer, customScalarAdapters, value.app)
    writer.V("version")
    c_2.a.toJson(writer, customScalarAdapters, value.version)
    writer.V("os")
    c_2.a.toJson(writer, customScalarAdapters, value.os)
    writer.V("manufacturer")
    c_2.a.toJson(writer, customScalarAdapters, value.manufacturer)
    writer.V("deviceName")
    c_2.a.toJson(writer, customScalarAdapters, value.deviceName)
  }
}
