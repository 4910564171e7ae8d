/*
 * Maps the JSON answer of ProfileQuery to and from Kotlin. Data holds a required profile, and
 * Profile holds id, email, firstName, lastName and postalCode. Data.fromJson passes the profile
 * object to Profile.fromJson, and toJson nests the output in the same way. Within Profile, id and
 * email are required strings, while the other three fields may be null.
 */
package nl.alroren.api.adapter

import app.util2.JsonFieldErrors
import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.ProfileQuery

object ProfileQuery_ResponseAdapter {
  object Data : Adapter<ProfileQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("profile")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileQuery.Data {
      var _profile: ProfileQuery.Profile? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _profile = Adapters.obj(Profile, false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ProfileQuery.Data(
        profile = _profile ?: JsonFieldErrors.throwMissingField(reader, "profile")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProfileQuery.Data
    ) {
      writer.name("profile")
      Adapters.obj(Profile, false).toJson(writer, customScalarAdapters, value.profile)
    }
  }

  object Profile : Adapter<ProfileQuery.Profile> {
    val RESPONSE_NAMES: List<String> = listOf("id", "email", "firstName", "lastName", "postalCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        ProfileQuery.Profile {
      var _id: String? = null
      var _email: String? = null
      var _firstName: String? = null
      var _lastName: String? = null
      var _postalCode: String? = null

      // The five indices follow the order of RESPONSE_NAMES, from 0 for id to 4 for postalCode.
      // Indices 2 to 4 use NullableStringAdapter, so a JSON null is accepted for those fields.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _email = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _firstName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _lastName = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _postalCode = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id and email go to throwMissingField when they are absent. firstName, lastName and
      // postalCode stay null when their keys are missing, so {"id":"7","email":"e"} gives a
      // Profile whose other three fields are null.
      return ProfileQuery.Profile(
        id = _id ?: JsonFieldErrors.throwMissingField(reader, "id"),
        email = _email ?: JsonFieldErrors.throwMissingField(reader, "email"),
        firstName = _firstName,
        lastName = _lastName,
        postalCode = _postalCode
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ProfileQuery.Profile
    ) {
      // All five keys are written every time, including the nullable ones when their value is
      // null, so the output has the same set of keys whichever fields the input held.
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("email")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.email)

      writer.name("firstName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)

      writer.name("lastName")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)

      writer.name("postalCode")
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
    }
  }
}
