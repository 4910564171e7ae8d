/*
 * Serializes a RetailerInfo by checking its four fields in turn (id, name, category and
 * categoryId) and handing only the Optional.Present ones to the writer. id and categoryId go
 * through c_2.d(c_2.h), and name and category go through c_2.d(c_2.f). fromJson always throws
 * IllegalStateException.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.RetailerInfo

/**
 * Every field is optional: each key is written only when its value is a Optional.Present, so a value with none
 * of them writes no keys.
 */
object RetailerInfo_InputAdapter : Adapter<RetailerInfo> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RetailerInfo
  ) {
    // The four checks are independent. For example, with only name Present, only the name branch
    // runs, and the other three fields contribute nothing to the output.
    if (value.id is Optional.Present) {
      writer.V("id")
      c_2.d(c_2.h).n(writer, customScalarAdapters, value.id)
    }
    if (value.name is Optional.Present) {
      writer.V("name")
      c_2.d(c_2.f).n(writer, customScalarAdapters, value.name)
    }
    if (value.category is Optional.Present) {
      writer.V("category")
      c_2.d(c_2.f).n(writer, customScalarAdapters, value.category)
    }
    if (value.categoryId is Optional.Present) {
      writer.V("categoryId")
      c_2.d(c_2.h).n(writer, customScalarAdapters, value.categoryId)
    }
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RetailerInfo {
    throw IllegalStateException("Input type used in output position")
  }
}
