package nl.alroren.api.adapter

import eg.c_2
import eg.k0_2
import eg.r_2
import ig.h_2
import nl.alroren.api.RetailerCategoryQuery

public object RetailerCategoryQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: h_2,
    `value`: RetailerCategoryQuery,
    customScalarAdapters: r_2,
    withDefaultValues: Boolean,
  ) {
    writer.V("retailerCategoryId")
    c_2.a.toJson(writer, customScalarAdapters,
        `value`.retailerCategoryId)
    // retailerCategoryId is always written; the postalCode key appears only when the value is a
    // k0_2.
    if (`value`.postalCode is k0_2){
      writer.V("postalCode")
      c_2.d(c_2.f).toJson(writer, customScalarAdapters,
          `value`.postalCode)
    }
  }
}
