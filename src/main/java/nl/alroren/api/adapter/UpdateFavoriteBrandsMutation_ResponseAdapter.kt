/*
 * Parses and writes the response of UpdateFavoriteBrandsMutation, whose data is one Boolean field,
 * updateBrandSubscriptions. The field is required. fromJson reads it into a nullable local and
 * falls back to ResponseChecks.missingField when the key never appeared.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import graphql.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

import validation.ResponseChecks

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import nl.alroren.api.UpdateFavoriteBrandsMutation

public object UpdateFavoriteBrandsMutation_ResponseAdapter {
  public object Data : Adapter<UpdateFavoriteBrandsMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("updateBrandSubscriptions")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateFavoriteBrandsMutation.Data {
      var updateBrandSubscriptions: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // selectName returns 0 only for updateBrandSubscriptions, the sole entry in
          // RESPONSE_NAMES, and any other result ends the loop.
          0 -> updateBrandSubscriptions = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For an empty object the local stays null, so the value comes from
      // ResponseChecks.missingField, given the reader and the field name.
      return UpdateFavoriteBrandsMutation.Data(
        updateBrandSubscriptions = updateBrandSubscriptions ?: ResponseChecks.missingField(reader, "updateBrandSubscriptions")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateFavoriteBrandsMutation.Data,
    ) {
      writer.name("updateBrandSubscriptions")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.updateBrandSubscriptions)
    }
  }
}
