/*
 * Writes the offer sort input of a GraphQL request: toJson hands "prop" and then "direction" to
 * the writer's V, each followed by its value written through the column or sort-order adapter.
 */
package nl.alroren.api.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.type.OfferOrderBy

object OfferOrderBy_InputAdapter : Adapter<OfferOrderBy> {
  /**
   * Reading is not supported; every call throws, so this adapter only writes.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      OfferOrderBy = throw IllegalStateException("Input type used in output position")

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: OfferOrderBy,
  ) {
    writer.V("prop")
    OfferOrderByColumn_ResponseAdapter.toJson(writer, customScalarAdapters, value.prop)
    writer.V("direction")
    SortOrder_ResponseAdapter.toJson(writer, customScalarAdapters, value.direction)
  }
}
