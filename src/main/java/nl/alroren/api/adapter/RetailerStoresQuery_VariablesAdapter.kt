package nl.alroren.api.adapter

import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.RetailerStoresQuery

object RetailerStoresQuery_VariablesAdapter {

  fun serializeVariables(
    writer: JsonWriter,
    value: RetailerStoresQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.V("retailerId")
    c_2.a.toJson(writer, customScalarAdapters, value.retailerId)
    // postalCode is written only when it is a Optional.Present; otherwise the key is left out entirely.
    // retailerId is always sent.
    if(value.postalCode is Optional.Present) {
      writer.V("postalCode")
      c_2.d(c_2.f).n(writer, customScalarAdapters, value.postalCode)
    }
  }
}
