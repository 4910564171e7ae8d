/*
 * Serializes the variables of UpdateDeviceIdMutation: the single input value is written under the
 * name input by UpdateDeviceInput_InputAdapter through Adapters.obj, which produces its fields.
 */
package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

import com.apollographql.apollo.api.json.JsonWriter

import nl.alroren.api.UpdateDeviceIdMutation
import nl.alroren.api.type.adapter.UpdateDeviceInput_InputAdapter

public object UpdateDeviceIdMutation_VariablesAdapter {
  public fun serializeVariables(
    writer: JsonWriter,
    `value`: UpdateDeviceIdMutation,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("input")
    Adapters.obj(UpdateDeviceInput_InputAdapter, false).toJson(writer, customScalarAdapters, value.input)
  }
}
