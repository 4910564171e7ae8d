/*
 * Serializes a RetailerByPermanameQuery's variables into a caller-supplied JsonWriter as key and
 * value pairs, without opening or closing an object itself, so the caller owns the enclosing JSON
 * structure.
 */
package nl.alroren.api.adapter

import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.RetailerByPermanameQuery

public object RetailerByPermanameQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: RetailerByPermanameQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // permaname is always written; the postalCode key appears only when the value is a Optional.Present.
    writer.V("permaname")
    c_2.a.toJson(writer, customScalarAdapters,
        `value`.permaname)
    if (`value`.postalCode is Optional.Present){
      writer.V("postalCode")
      // The whole Optional, not its unwrapped value, is handed to the adapter built from c_2.f.
      c_2.d(c_2.f).toJson(writer, customScalarAdapters,
          `value`.postalCode)
    }
  }
}
