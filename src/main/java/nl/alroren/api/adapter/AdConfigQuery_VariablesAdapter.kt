/*
 * Writes the AdConfigQuery variables as JSON fields in a fixed order: adSlots, pageType,
 * navigation, url, then retailer. adSlots and navigation go through B on the composed c_2.a(c_2.a)
 * adapter, while pageType and url go straight through c_2.a. retailer has its own chain built
 * around RetailerInfo_InputAdapter.
 */
package nl.alroren.api.adapter

import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.AdConfigQuery
import nl.alroren.api.type.adapter.RetailerInfo_InputAdapter

object AdConfigQuery_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: AdConfigQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues:
      Boolean) {
    writer.V("adSlots")
    c_2.a(c_2.a).B(writer, customScalarAdapters, value.adSlots)

    writer.V("pageType")
    c_2.a.toJson(writer, customScalarAdapters, value.pageType)

    writer.V("navigation")
    c_2.a(c_2.a).B(writer, customScalarAdapters, value.navigation)

    writer.V("url")
    c_2.a.toJson(writer, customScalarAdapters, value.url)

    // The retailer is only written when it was explicitly provided
    val optionalRetailer = value.retailer
    // Any value other than Optional.Present leaves out the retailer key entirely, so the output
    // has no key rather than a null one.
    if (optionalRetailer is Optional.Present) {
      writer.V("retailer")
    c_2.d(c_2.b(c_2.c(RetailerInfo_InputAdapter, false))).n(writer, customScalarAdapters, optionalRetailer)
    }
  }
}
