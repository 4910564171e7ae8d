package nl.alroren.api.adapter

import eg.c_2
import eg.k0_2
import eg.r_2
import ig.h_2
import nl.alroren.api.RetailerStoresQuery

object RetailerStoresQuery_VariablesAdapter {

  fun serializeVariables(
    writer: h_2,
    value: RetailerStoresQuery,
    customScalarAdapters: r_2,
    withDefaultValues: Boolean
  ) {
    writer.V("retailerId")
    c_2.a.toJson(writer, customScalarAdapters, value.retailerId)
    // postalCode is written only when it is a k0_2; otherwise the key is left out entirely.
    // retailerId is always sent.
    if(value.postalCode is k0_2) {
      writer.V("postalCode")
      c_2.d(c_2.f).n(writer, customScalarAdapters, (value.postalCode as k0_2<String?>))
    }
  }
}
