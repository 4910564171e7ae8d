package nl.alroren.api.adapter

import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.RetailerCategoriesQuery
import nl.alroren.api.type.adapter.RetailerCategoryOrderBy_InputAdapter

public object RetailerCategoriesQuery_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: RetailerCategoriesQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // The orderBy key is written only when the value is a Optional.Present; otherwise the variables carry no
    // orderBy at all.
    if (`value`.orderBy is Optional.Present){
      writer.V("orderBy")
      c_2.d(c_2.b(c_2.c(RetailerCategoryOrderBy_InputAdapter,
          false))).toJson(writer,
          customScalarAdapters, `value`.orderBy)
    }
  }
}
