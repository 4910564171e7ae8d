/*
 * Writes the variables of OffersForRetailerCategoryQuery as JSON fields: retailerCategoryId every
 * time, and postalCode only when it is set.
 */
package nl.alroren.api.adapter

import eg.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.OffersForRetailerCategoryQuery

object OffersForRetailerCategoryQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: OffersForRetailerCategoryQuery,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("retailerCategoryId")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.retailerCategoryId)
    // Optional.Absent leaves the key out entirely, while Optional.Present(null) writes postalCode
    // as an explicit null.
    if (value.postalCode is Optional.Present) {
      writer.name("postalCode")
      Adapters.present(Adapters.NullableStringAdapter).toJson(writer, customScalarAdapters, value.postalCode)
    }
  }
}
