/*
 * Serializes a RetailerCategoryQuery's variables into a caller-supplied JsonWriter as key and
 * value pairs, without opening or closing an object itself, so the caller owns the enclosing JSON
 * structure.
 */
package nl.alroren.api.adapter

import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.RetailerCategoryQuery

public object RetailerCategoryQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: RetailerCategoryQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // retailerCategoryId is written first, so it precedes postalCode whenever both appear.
    writer.V("retailerCategoryId")
    c_2.a.toJson(writer, customScalarAdapters,
        `value`.retailerCategoryId)
    // retailerCategoryId is always written; the postalCode key appears only when the value is a
    // Optional.Present.
    if (`value`.postalCode is Optional.Present){
      writer.V("postalCode")
      c_2.d(c_2.f).toJson(writer, customScalarAdapters,
          `value`.postalCode)
    }
  }
}
