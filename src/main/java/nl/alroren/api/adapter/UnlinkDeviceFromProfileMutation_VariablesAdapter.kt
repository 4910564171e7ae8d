/*
 * Writes the single variable of UnlinkDeviceFromProfileMutation, input, as a named JSON field. Its
 * value comes from value.input and is written by LinkDeviceToProfileInput_InputAdapter wrapped in
 * Adapters.obj.
 */
package nl.alroren.api.adapter

import eg.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.UnlinkDeviceFromProfileMutation
import nl.alroren.api.type.adapter.LinkDeviceToProfileInput_InputAdapter

public object UnlinkDeviceFromProfileMutation_VariablesAdapter {

  public fun serializeVariables(writer: JsonWriter, value: UnlinkDeviceFromProfileMutation,
      customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // The name has to be written before the value.
    writer.name("input")
    Adapters.obj(LinkDeviceToProfileInput_InputAdapter, false).toJson(writer, customScalarAdapters,
        value.input)
  }
}
