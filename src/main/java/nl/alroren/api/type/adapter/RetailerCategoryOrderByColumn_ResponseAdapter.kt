/*
 * Converts RetailerCategoryOrderByColumn values to and from JSON by way of their rawValue.
 * writer.g0 is used on the way out, and RetailerCategoryOrderByColumn.safeValueOf is applied to
 * reader.a0() on the way in.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.RetailerCategoryOrderByColumn

object RetailerCategoryOrderByColumn_ResponseAdapter :
    Adapter<RetailerCategoryOrderByColumn> {
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RetailerCategoryOrderByColumn
  ) {
    writer.g0(value.rawValue)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RetailerCategoryOrderByColumn = RetailerCategoryOrderByColumn.safeValueOf(reader.a0()!!)
}
