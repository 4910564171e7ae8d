/*
 * Maps the JSON answer of PostalCodeSearchQuery to and from Kotlin. Data holds an optional
 * postalCodeSearch, and PostalCodeSearch holds a postal code and a city. Data.fromJson reads the
 * top level and passes the nested object to PostalCodeSearch.fromJson, and toJson follows the same
 * path outward. Unlike the two nested fields, the top-level result may be null.
 */
package nl.alroren.api.adapter

import app.util2.JsonFieldErrors
import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.PostalCodeSearchQuery

object PostalCodeSearchQuery_ResponseAdapter {
  object Data : Adapter<PostalCodeSearchQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("postalCodeSearch")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PostalCodeSearchQuery.Data {
      var _postalCodeSearch: PostalCodeSearchQuery.PostalCodeSearch? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _postalCodeSearch = Adapters.nullable(Adapters.obj(PostalCodeSearch, false)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      // There is no missing-field check here, because a JSON null and a missing postalCodeSearch
      // key both leave the local at null. So {"postalCodeSearch": null} and {} both give
      // Data(postalCodeSearch = null).
      return PostalCodeSearchQuery.Data(
        postalCodeSearch = _postalCodeSearch
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PostalCodeSearchQuery.Data
    ) {
      writer.name("postalCodeSearch")
      Adapters.nullable(Adapters.obj(PostalCodeSearch, false)).toJson(writer, customScalarAdapters,
          value.postalCodeSearch)
    }
  }

  object PostalCodeSearch : Adapter<PostalCodeSearchQuery.PostalCodeSearch> {
    val RESPONSE_NAMES: List<String> = listOf("postalCode", "city")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PostalCodeSearchQuery.PostalCodeSearch {
      var _postalCode: String? = null
      var _city: String? = null

      while (true) {
        // Index 0 is postalCode and index 1 is city, matching their order in RESPONSE_NAMES, and
        // the two keys may arrive in either order.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _postalCode = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _city = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both fields are required. The postalCode elvis runs first, so when both keys are missing,
      // postalCode is the first case passed to throwMissingField.
      return PostalCodeSearchQuery.PostalCodeSearch(
        postalCode = _postalCode ?: JsonFieldErrors.throwMissingField(reader, "postalCode"),
        city = _city ?: JsonFieldErrors.throwMissingField(reader, "city")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PostalCodeSearchQuery.PostalCodeSearch
    ) {
      writer.name("postalCode")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.postalCode)

      writer.name("city")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.city)
    }
  }
}
