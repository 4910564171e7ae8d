package nl.alroren.api.adapter

import eg.c_2
import eg.k0_2
import eg.r_2
import ig.h_2
import nl.alroren.api.AdConfigQuery
import nl.alroren.api.type.adapter.RetailerInfo_InputAdapter

object AdConfigQuery_VariablesAdapter {
  fun serializeVariables(writer: h_2, value: AdConfigQuery, customScalarAdapters: r_2, withDefaultValues:
      Boolean) {
    // adSlots, pageType, navigation and url are written on every call, in this order. Retailer is
    // the only variable that can be left out.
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
    if (optionalRetailer is k0_2) {
      writer.V("retailer")
    c_2.d(c_2.b(c_2.c(RetailerInfo_InputAdapter, false))).n(writer, customScalarAdapters, optionalRetailer)
    }
  }
}
