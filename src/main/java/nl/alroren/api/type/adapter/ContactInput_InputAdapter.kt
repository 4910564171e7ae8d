/*
 * Serializes ContactInput field by field in a fixed key order: name, email, text, optional
 * postalCode, then app, version, os, manufacturer and deviceName. fromJson always throws
 * IllegalStateException, so the adapter works only in the input direction. Every field except
 * postalCode goes through c_2.a on every call.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.ContactInput

object ContactInput_InputAdapter : Adapter<ContactInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      ContactInput = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ContactInput,
  ) {
    // Key order follows statement order, and each key call is paired with the value call right
    // after it, so keep each pair together when reordering.
    writer.V("name")
    c_2.a.toJson(writer, customScalarAdapters, value.name)
    writer.V("email")
    c_2.a.toJson(writer, customScalarAdapters, value.email)
    writer.V("text")
    c_2.a.toJson(writer, customScalarAdapters, value.text)
    // postalCode is the only conditional field: its key is omitted unless the value is a Optional.Present,
    // while every other key is always written.
    if (value.postalCode is Optional.Present) {
      writer.V("postalCode")
      // Unlike the other fields, postalCode is passed as the Optional itself, through c_2.d
      // wrapping c_2.f rather than through c_2.a.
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
