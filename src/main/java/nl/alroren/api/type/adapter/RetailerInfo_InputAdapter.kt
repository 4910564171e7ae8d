package nl.alroren.api.type.adapter

import eg.a_2
import eg.c_2
import eg.k0_2
import eg.r_2
import ig.g_2
import ig.h_2
import nl.alroren.api.type.RetailerInfo

/**
 * Every field is optional: each key is written only when its value is a k0_2, so a value with none
 * of them writes no keys.
 */
object RetailerInfo_InputAdapter : a_2<RetailerInfo> {
  override fun toJson(
    writer: h_2,
    customScalarAdapters: r_2,
    `value`: RetailerInfo
  ) {
    if (value.id is k0_2) {
      writer.V("id")
      c_2.d(c_2.h).n(writer, customScalarAdapters, value.id)
    }
    if (value.name is k0_2) {
      writer.V("name")
      c_2.d(c_2.f).n(writer, customScalarAdapters, value.name)
    }
    if (value.category is k0_2) {
      writer.V("category")
      c_2.d(c_2.f).n(writer, customScalarAdapters, value.category)
    }
    if (value.categoryId is k0_2) {
      writer.V("categoryId")
      c_2.d(c_2.h).n(writer, customScalarAdapters, value.categoryId)
    }
  }

  override fun fromJson(reader: g_2, customScalarAdapters: r_2):
      RetailerInfo {
    // Reading always throws.
    throw IllegalStateException("Input type used in output position")
  }
}
