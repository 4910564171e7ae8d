/*
 * Reads and writes the response of the loyalty-card removal mutation, whose only field is the
 * Boolean deleteLoyaltyCard.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.kd_2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.RemoveLoyaltyCardMutation

object RemoveLoyaltyCardMutation_ResponseAdapter {
  object Data : Adapter<RemoveLoyaltyCardMutation.Data> {
    val RESPONSE_NAMES = listOf("deleteLoyaltyCard")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RemoveLoyaltyCardMutation.Data {
      var deleteLoyaltyCard: Boolean? = null

      // The loop assigns on index 0 and ends on any other index, so deleteLoyaltyCard is the only
      // field this adapter keeps.
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> deleteLoyaltyCard = c_2.d.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If deleteLoyaltyCard was never assigned, the elvis passes the reader and the field name to
      // kd_2.a, so a missing value goes through that call instead of reaching Data as null.
      return RemoveLoyaltyCardMutation.Data(
        deleteLoyaltyCard = deleteLoyaltyCard ?: kd_2.a(reader, "deleteLoyaltyCard")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RemoveLoyaltyCardMutation.Data) {
      writer.V("deleteLoyaltyCard")
      // toJson writes the single key followed by its Boolean, the same one field that fromJson
      // reads.
      c_2.d.toJson(writer, customScalarAdapters, value.deleteLoyaltyCard)
    }

  }
}
