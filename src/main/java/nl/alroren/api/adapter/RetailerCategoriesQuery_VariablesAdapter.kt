package nl.alroren.api.adapter

import eg.c_2
import eg.k0_2
import eg.r_2
import ig.h_2
import nl.alroren.api.RetailerCategoriesQuery
import nl.alroren.api.type.adapter.RetailerCategoryOrderBy_InputAdapter

public object RetailerCategoriesQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: h_2,
    `value`: RetailerCategoriesQuery,
    customScalarAdapters: r_2,
    withDefaultValues: Boolean,
  ) {
    // The orderBy key is written only when the value is a k0_2; otherwise the variables carry no
    // orderBy at all.
    if (`value`.orderBy is k0_2){
      writer.V("orderBy")
      c_2.d(c_2.b(c_2.c(RetailerCategoryOrderBy_InputAdapter,
          false))).toJson(writer,
          customScalarAdapters, `value`.orderBy)
    }
  }
}
