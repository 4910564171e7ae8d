/*
 * Parses and writes the response of UpdateFavoriteCategoriesMutation, whose data holds one
 * required Boolean, updateProductCategorySubscriptions. fromJson collects it in a nullable local
 * while it scans names. If the field never arrives, fromJson takes the value from
 * ResponseChecks.missingField. toJson writes the name and then the Boolean.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import graphql.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters

import validation.ResponseChecks

import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import nl.alroren.api.UpdateFavoriteCategoriesMutation

public object UpdateFavoriteCategoriesMutation_ResponseAdapter {
  public object Data : Adapter<UpdateFavoriteCategoriesMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("updateProductCategorySubscriptions")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateFavoriteCategoriesMutation.Data {
      var updateProductCategorySubscriptions: Boolean? = null
      // The loop keeps going only while selectName returns 0, the index of the single name in
      // RESPONSE_NAMES.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> updateProductCategorySubscriptions = Adapters.BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // For example, {"updateProductCategorySubscriptions": true} gives Data(true), while an empty
      // object falls through to ResponseChecks.missingField.
      return UpdateFavoriteCategoriesMutation.Data(
        updateProductCategorySubscriptions = updateProductCategorySubscriptions ?: ResponseChecks.missingField(reader, "updateProductCategorySubscriptions")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateFavoriteCategoriesMutation.Data,
    ) {
      writer.name("updateProductCategorySubscriptions")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters,
          value.updateProductCategorySubscriptions)
    }
  }
}
