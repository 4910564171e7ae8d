/*
 * Writes the single variable of a LinkDeviceToProfileMutation, its input object, as the JSON field
 * "input".
 */
package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.LinkDeviceToProfileMutation
import nl.alroren.api.type.adapter.LinkDeviceToProfileInput_InputAdapter

@Suppress(
  "DEPRECATION",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "CAST_NEVER_SUCCEEDS",
)
object LinkDeviceToProfileMutation_VariablesAdapter {
  fun serializeVariables(writer: JsonWriter, `value`: LinkDeviceToProfileMutation,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("input")
    // LinkDeviceToProfileInput_InputAdapter serializes the input, wrapped by Adapters.nullability
    // with false. It is written with no presence check, so every mutation sends it.
    Adapters.nullability(LinkDeviceToProfileInput_InputAdapter,
        false).toJson(writer, customScalarAdapters, value.input)
  }
}
