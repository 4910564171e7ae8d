/*
 * Reads and writes the JSON response of the favourite-retailers mutation as three nested Apollo
 * adapters: Data holds updateFavoriteRetailers, which holds userProfile, which holds the updatedAt
 * timestamp. Each fromJson loops over the reader, storing its field on result 0 and stopping on
 * any other result, and each outer adapter hands its nested object to the next adapter down.
 * toJson writes the same names in the same nesting.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.kd_2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import kotlinx.datetime.Instant
import nl.alroren.api.UpdateFavoriteRetailersMutation

object UpdateFavoriteRetailersMutation_ResponseAdapter {
  
  object Data : Adapter<UpdateFavoriteRetailersMutation.Data> {
    /**
     * Passed to reader.D0 on every pass of the loop; its one entry is the same field name that
     * toJson writes.
     */
    val RESPONSE_NAMES = listOf("updateFavoriteRetailers")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateFavoriteRetailersMutation.Data {
      var _updateFavoriteRetailers: UpdateFavoriteRetailersMutation.UpdateFavoriteRetailers? =
          null
      // If D0 never yields 0, the field keeps its null start value.
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          // The nested object is read by the UpdateFavoriteRetailers adapter below, wrapped the
          // same way as in toJson.
          0 -> _updateFavoriteRetailers =
              c_2.b(c_2.c(UpdateFavoriteRetailers, false)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // There is no required-field check here, so a response without the field still yields Data,
      // with updateFavoriteRetailers null.
      return UpdateFavoriteRetailersMutation.Data(
        updateFavoriteRetailers = _updateFavoriteRetailers
      )
    }
    
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateFavoriteRetailersMutation.Data,
    ) {
      writer.V("updateFavoriteRetailers")
      c_2.b(c_2.c(UpdateFavoriteRetailers, false)).toJson(writer, customScalarAdapters,
          value.updateFavoriteRetailers)
    }
  }
  
  object UpdateFavoriteRetailers : Adapter<UpdateFavoriteRetailersMutation.UpdateFavoriteRetailers> {
    val RESPONSE_NAMES = listOf("userProfile")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateFavoriteRetailersMutation.UpdateFavoriteRetailers {
      var _userProfile: UpdateFavoriteRetailersMutation.UserProfile? = null
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> _userProfile = c_2.b(c_2.c(UserProfile, false)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return UpdateFavoriteRetailersMutation.UpdateFavoriteRetailers(
        userProfile = _userProfile
      )
    }
    
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateFavoriteRetailersMutation.UpdateFavoriteRetailers,
    ) {
      writer.V("userProfile")
      c_2.b(c_2.c(UserProfile, false)).toJson(writer, customScalarAdapters,
          value.userProfile)
    }
  }
  
  object UserProfile : Adapter<UpdateFavoriteRetailersMutation.UserProfile> {
    val RESPONSE_NAMES = listOf("updatedAt")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateFavoriteRetailersMutation.UserProfile {
      var _updatedAt: Instant? = null
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          // The !! throws if the reader returns null, and Instant.parse throws on a string that is
          // not an ISO-8601 instant, so a bad timestamp aborts the whole read.
          0 -> _updatedAt = Instant.parse(reader.a0()!!)
          else -> break
        }
      }
      // Unlike the two outer adapters, a missing updatedAt is not allowed to fall through to null.
      if (_updatedAt == null) {
        // does not return: reports the missing required field
        kd_2.a(reader, "updatedAt")
      }
      return UpdateFavoriteRetailersMutation.UserProfile(
        updatedAt = _updatedAt
      )
    }
    
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateFavoriteRetailersMutation.UserProfile,
    ) {
      writer.V("updatedAt")
      // Instant.toString gives the ISO-8601 form that Instant.parse in fromJson accepts.
      writer.g0(value.updatedAt.toString())
    }
  }
}
