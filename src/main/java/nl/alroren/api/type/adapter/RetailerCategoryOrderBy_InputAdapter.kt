/*
 * Writes the retailer category sort input of a GraphQL request: toJson hands "prop" and then
 * "direction" to the writer's V, each followed by its value written through the category column or
 * sort-order adapter.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.RetailerCategoryOrderBy

object RetailerCategoryOrderBy_InputAdapter : Adapter<RetailerCategoryOrderBy> {
  /**
   * Any attempt to read this type from a response throws, as it only appears as request input.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      RetailerCategoryOrderBy = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: RetailerCategoryOrderBy,
  ) {
    writer.V("prop")
    RetailerCategoryOrderByColumn_ResponseAdapter.toJson(writer, customScalarAdapters, value.prop)
    writer.V("direction")
    SortOrder_ResponseAdapter.toJson(writer, customScalarAdapters, value.direction)
  }
}
