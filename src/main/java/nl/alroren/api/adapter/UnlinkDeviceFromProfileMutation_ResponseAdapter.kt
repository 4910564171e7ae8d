/*
 * Maps the UnlinkDeviceFromProfileMutation response, whose single result field may be null, to its
 * Data model and back. Data wraps the UnlinkDeviceFromProfile adapter in Adapters.nullable on both
 * sides, and that adapter reads and writes only the required __typename. Unlike the newsletter
 * adapters, Data treats a missing result as null rather than as an error.
 */
package nl.alroren.api.adapter

import eg.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.JsonFieldErrors
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.UnlinkDeviceFromProfileMutation

// GraphQL response-field adapters for UnlinkDeviceFromProfileMutation
public object UnlinkDeviceFromProfileMutation_ResponseAdapter {

  // Data
  public object Data : Adapter<UnlinkDeviceFromProfileMutation.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("unlinkDeviceFromProfile")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlinkDeviceFromProfileMutation.Data {
      var _unlinkDeviceFromProfile: UnlinkDeviceFromProfileMutation.UnlinkDeviceFromProfile? =
          null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _unlinkDeviceFromProfile = Adapters.nullable(Adapters.obj(UnlinkDeviceFromProfile,
              false)).fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // There is no missing-field fallback here, so if the key never appears, Data is built with
      // unlinkDeviceFromProfile = null.
      return UnlinkDeviceFromProfileMutation.Data(
        unlinkDeviceFromProfile = _unlinkDeviceFromProfile
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlinkDeviceFromProfileMutation.Data) {
      writer.name("unlinkDeviceFromProfile")
      // toJson uses the same nullable wrapper as fromJson, so a null value in Data is handed to it
      // as it is.
      Adapters.nullable(Adapters.obj(UnlinkDeviceFromProfile, false)).toJson(writer, customScalarAdapters,
          value.unlinkDeviceFromProfile)
    }
  }

  // UnlinkDeviceFromProfile
  public object UnlinkDeviceFromProfile : Adapter<UnlinkDeviceFromProfileMutation.UnlinkDeviceFromProfile> {
    /**
     * __typename is the only selected field, so the payload object carries just its GraphQL type
     * name.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UnlinkDeviceFromProfileMutation.UnlinkDeviceFromProfile {
      var _typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }

      // A payload object without __typename does not become null here, and the value comes from
      // JsonFieldErrors.throwMissingField instead.
      return UnlinkDeviceFromProfileMutation.UnlinkDeviceFromProfile(
        __typename = _typename ?: JsonFieldErrors.throwMissingField(reader, "__typename")
      )
    }

    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UnlinkDeviceFromProfileMutation.UnlinkDeviceFromProfile) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }
}
