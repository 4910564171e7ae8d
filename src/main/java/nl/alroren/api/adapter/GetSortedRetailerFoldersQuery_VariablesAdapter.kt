/*
 * Writes the variables of a GetSortedRetailerFoldersQuery as JSON name/value pairs:
 * retailerCategoryId always, then orderByRelevance and postalCode only when each is set.
 */
package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.GetSortedRetailerFoldersQuery

@Suppress(
  "DEPRECATION",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "CAST_NEVER_SUCCEEDS",
)
object GetSortedRetailerFoldersQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, `value`: GetSortedRetailerFoldersQuery,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // retailerCategoryId is written unconditionally and first, so it is always part of the output.
    writer.name("retailerCategoryId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.retailerCategoryId)
    // Optional variables are only written when a value is present
    if (value.orderByRelevance is Optional.Present<*>) {
      writer.name("orderByRelevance")
      // The Optional itself is passed, not its inner value, so the variable's adapter is wrapped
      // with Adapters.optional.
      Adapters.optional(Adapters.orderByRelevanceAdapter).toJson(writer, customScalarAdapters,
          value.orderByRelevance)
    }
    if (value.postalCode is Optional.Present<*>) {
      writer.name("postalCode")
      Adapters.optional(Adapters.postalCodeAdapter).toJson(writer, customScalarAdapters,
          value.postalCode)
    }
  }
}
