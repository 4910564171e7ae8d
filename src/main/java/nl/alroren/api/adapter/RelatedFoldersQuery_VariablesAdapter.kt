/*
 * Writes the variables of a RelatedFoldersQuery as JSON fields, in a fixed order: editionId and
 * the history list are always written, and postalCode only when it is an Optional.Present.
 */
package nl.alroren.api.adapter

import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.RelatedFoldersQuery
import nl.alroren.api.type.adapter.FolderHistory_InputAdapter

object RelatedFoldersQuery_VariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: RelatedFoldersQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.V("editionId")
    c_2.a.toJson(writer, customScalarAdapters, value.editionId)
    writer.V("history")
    // Each history element goes through FolderHistory_InputAdapter, and the whole list sits under
    // the history key.
    c_2.a(c_2.c(FolderHistory_InputAdapter, false)).B(writer, customScalarAdapters, value.history)
    // Only written when the optional value is present
    if (value.postalCode is Optional.Present) {
      writer.V("postalCode")
      // An Optional.Absent postalCode leaves the key out entirely instead of writing it with a
      // null value.
      c_2.d(c_2.f).n(writer, customScalarAdapters, value.postalCode)
    }
  }
}
