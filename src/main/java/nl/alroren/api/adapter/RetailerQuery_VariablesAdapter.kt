package nl.alroren.api.adapter

import eg.Adapters.NullableStringAdapter
import eg.Adapters.StringAdapter
import eg.Adapters.present
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.RetailerQuery

object RetailerQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    `value`: RetailerQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("retailerId")
    StringAdapter.toJson(writer, customScalarAdapters, value.retailerId)
    // Unlike retailerId, postalCode is written only when it is a Optional.Present; any other value leaves the
    // key out instead of writing null.
    if(value.postalCode is Optional.Present<*>) {
      writer.name("postalCode")
      present(NullableStringAdapter).toJson(writer, customScalarAdapters, value.postalCode)
    }
  }
}
