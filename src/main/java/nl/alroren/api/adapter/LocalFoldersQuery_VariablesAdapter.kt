package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.LocalFoldersQuery

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object LocalFoldersQuery_VariablesAdapter {
  /**
   * postalCode is always written. The distance key is left out entirely unless the value is an
   * Optional.Present.
   */
  fun serializeVariables(writer: JsonWriter, value: LocalFoldersQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("postalCode")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
    // Only written when a value was supplied
    if (value.distance is Optional.Present<*>) {
      writer.name("distance")
      Adapters.optional(Adapters.DistanceAdapter).writeOptional(writer, customScalarAdapters, (value.distance as Optional.Present<*>))
    }
  }
}
