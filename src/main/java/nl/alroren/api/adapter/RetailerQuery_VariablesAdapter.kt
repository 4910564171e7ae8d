package nl.alroren.api.adapter

import eg.Adapters.NullableStringAdapter
import eg.Adapters.StringAdapter
import eg.Adapters.present
import eg.CustomScalarAdapters
import eg.k0_2
import ig.JsonWriter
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
    // Unlike retailerId, postalCode is written only when it is a k0_2; any other value leaves the
    // key out instead of writing null.
    if(value.postalCode is k0_2<*>) {
      writer.name("postalCode")
      present(NullableStringAdapter).toJson(writer, customScalarAdapters, value.postalCode)
    }
  }
}
