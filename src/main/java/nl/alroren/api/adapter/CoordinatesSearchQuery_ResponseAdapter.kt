/*
 * Converts the JSON response of a coordinates search to and from CoordinatesSearchQuery objects.
 * Data reads the top-level object and passes any "postalCode" value to PostalCode, which reads
 * latitude, longitude and city. Each fromJson stores keys in locals in whatever order they arrive
 * and builds its result once the loop ends. Each toJson writes the same keys back in a fixed
 * order.
 */
package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.CoordinatesSearchQuery
import app.util2.JsonFieldErrors

public object CoordinatesSearchQuery_ResponseAdapter {
  public object Data : Adapter<CoordinatesSearchQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("postalCode")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): CoordinatesSearchQuery.Data {
      // Stays null if "postalCode" never appears, and Data is then built with a null postalCode
      // rather than going through a missing-field check.
      var _postalCode: CoordinatesSearchQuery.PostalCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _postalCode =
              Adapters.nullable(Adapters.nonNull(PostalCode, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CoordinatesSearchQuery.Data(
        postalCode = _postalCode
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CoordinatesSearchQuery.Data,
    ) {
      writer.name("postalCode")
      Adapters.nullable(Adapters.nonNull(PostalCode, false)).toJson(writer, customScalarAdapters,
          value.postalCode)
    }
  }

  public object PostalCode : Adapter<CoordinatesSearchQuery.PostalCode> {
    /**
     * selectName returns the index of a name in this list, so the when branches below must keep
     * the same order: 0 is lat, 1 is long and 2 is city.
     */
    public val RESPONSE_NAMES: List<String> = listOf("lat", "long", "city")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        CoordinatesSearchQuery.PostalCode {
      var _lat: Double? = null
      var _long: Double? = null
      var _city: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _lat = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _long = Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _city = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A key that never arrived leaves its local null, which sends that field to
      // JsonFieldErrors.throwMissingField. For example, an object with lat 52.1 and long 4.3 but
      // no city reaches the call for "city". If a key repeats, the last value read wins.
      return CoordinatesSearchQuery.PostalCode(
        lat = _lat ?: JsonFieldErrors.throwMissingField(reader, "lat"),
        long = _long ?: JsonFieldErrors.throwMissingField(reader, "long"),
        city = _city ?: JsonFieldErrors.throwMissingField(reader, "city")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: CoordinatesSearchQuery.PostalCode,
    ) {
      writer.name("lat")
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
      writer.name("long")
      Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.long)
      writer.name("city")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.city)
    }
  }
}
