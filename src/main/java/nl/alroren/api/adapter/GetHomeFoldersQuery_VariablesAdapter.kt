package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.GetHomeFoldersQuery

object GetHomeFoldersQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: GetHomeFoldersQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Only a variable that is an Optional.Present is written. Any other value leaves its key out
    // of the variables JSON entirely.
    if (value.limit is Optional.Present) {
      writer.name("limit")
      Adapters.present(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, value.limit)
    }
    if (value.postalCode is Optional.Present) {
      writer.name("postalCode")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.postalCode)
    }
  }
}
