/*
 * Writes the two required coordinates of PostalCodeSearchQuery as doubles, lat and then long, with
 * no presence check, so both keys appear every time.
 */
package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.PostalCodeSearchQuery

object PostalCodeSearchQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: PostalCodeSearchQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("lat")
    Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)

    writer.name("long")
    Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.long)

  }
}
