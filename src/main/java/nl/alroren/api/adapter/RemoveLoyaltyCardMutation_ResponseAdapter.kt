package nl.alroren.api.adapter

import eg.a_2
import eg.c_2
import eg.r_2
import app.util2.kd_2
import ig.g_2
import ig.h_2
import nl.alroren.api.RemoveLoyaltyCardMutation

object RemoveLoyaltyCardMutation_ResponseAdapter {
  object Data : a_2<RemoveLoyaltyCardMutation.Data> {
    val RESPONSE_NAMES = listOf("deleteLoyaltyCard")

    override fun fromJson(reader: g_2, customScalarAdapters: r_2): RemoveLoyaltyCardMutation.Data {
      var deleteLoyaltyCard: Boolean? = null

      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> deleteLoyaltyCard = c_2.d.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The elvis operator only replaces null, so a false result from the server is kept; only an
      // absent or null field reaches kd_2.a.
      return RemoveLoyaltyCardMutation.Data(
        deleteLoyaltyCard = deleteLoyaltyCard ?: kd_2.a(reader, "deleteLoyaltyCard")
      )
    }

    override fun toJson(writer: h_2, customScalarAdapters: r_2, value: RemoveLoyaltyCardMutation.Data) {
      writer.V("deleteLoyaltyCard")
      c_2.d.toJson(writer, customScalarAdapters, value.deleteLoyaltyCard)
    }

  }
}
