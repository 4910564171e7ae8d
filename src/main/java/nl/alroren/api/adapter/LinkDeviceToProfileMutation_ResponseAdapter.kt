/*
 * Converts the response of LinkDeviceToProfileMutation between JSON and its model on two levels:
 * Data carries an optional linkDeviceToProfile result, and that result carries only its
 * __typename. Data.fromJson hands the nested object to the LinkDeviceToProfile adapter. Each
 * toJson writes its field names without opening an object, leaving that to the caller.
 */
package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.LinkDeviceToProfileMutation
import app.util2.JsonFieldErrors

@Suppress(
  "DEPRECATION",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "CAST_NEVER_SUCCEEDS",
)
object LinkDeviceToProfileMutation_ResponseAdapter {
  object Data : Adapter<LinkDeviceToProfileMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "linkDeviceToProfile"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkDeviceToProfileMutation.Data {
      var linkDeviceToProfile: LinkDeviceToProfileMutation.LinkDeviceToProfile? = null

      // Reading stops at the first selectName result outside RESPONSE_NAMES. Because there is no
      // missing-field check, an absent linkDeviceToProfile gives a Data holding null.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> linkDeviceToProfile = Adapters.nullable(Adapters.nullability(LinkDeviceToProfile,
              false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return LinkDeviceToProfileMutation.Data(
        linkDeviceToProfile = linkDeviceToProfile
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LinkDeviceToProfileMutation.Data) {
      writer.name("linkDeviceToProfile")
      Adapters.nullable(Adapters.nullability(LinkDeviceToProfile,
          false)).toJson(writer, customScalarAdapters, value.linkDeviceToProfile)
    }
  }

  object LinkDeviceToProfile : Adapter<LinkDeviceToProfileMutation.LinkDeviceToProfile> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LinkDeviceToProfileMutation.LinkDeviceToProfile {
      // For {"__typename":"X"}, selectName returns 0 and __typename becomes "X", the next call
      // ends the loop, and the object is built with that name.
      var __typename: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename is required: if it is absent, throwMissingField reports the field, and the !!
      // below would fail anyway if that call returned.
      if (__typename == null) {
        JsonFieldErrors.throwMissingField(reader, "__typename")
      }

      return LinkDeviceToProfileMutation.LinkDeviceToProfile(
        __typename = __typename!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LinkDeviceToProfileMutation.LinkDeviceToProfile) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    }
  }
}
