/*
 * Parses and writes the result of the add loyalty card mutation: a Data object holding a
 * createLoyaltyCard object, which in turn holds a single id string. Data hands the nested object
 * to the CreateLoyaltyCard adapter wrapped by c_2.c with false in both fromJson and toJson, so
 * both directions agree on the shape. Both fields are non-null in the result types, which is why
 * each read has a kd_2.a fallback.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.kd_2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.AddLoyaltyCardMutation

object AddLoyaltyCardMutation_ResponseAdapter {

  object CreateLoyaltyCard: Adapter<AddLoyaltyCardMutation.CreateLoyaltyCard> {
    val RESPONSE_NAMES: List<String> = listOf(
        "id",
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddLoyaltyCardMutation.CreateLoyaltyCard {
      var _id: String? = null
      while(true) {
        // Index 0 stands for the single known field, id, and any other result of D0 stops the
        // loop.
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> _id = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing id is not left null: kd_2.a is called with the reader and the name "id", and its
      // result becomes the id.
      return AddLoyaltyCardMutation.CreateLoyaltyCard(
        id = _id ?: kd_2.a(reader, "id")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddLoyaltyCardMutation.CreateLoyaltyCard) {
      writer.V("id")
      c_2.a.toJson(writer, customScalarAdapters, value.id)
    }

  }

  object Data: Adapter<AddLoyaltyCardMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "createLoyaltyCard",
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AddLoyaltyCardMutation.Data {
      var _createLoyaltyCard: AddLoyaltyCardMutation.CreateLoyaltyCard? = null
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> _createLoyaltyCard = c_2.c(CreateLoyaltyCard, false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This follows the same rule as id: when createLoyaltyCard never matched, kd_2.a is called
      // with the name "createLoyaltyCard".
      return AddLoyaltyCardMutation.Data(
        createLoyaltyCard = _createLoyaltyCard ?: kd_2.a(reader, "createLoyaltyCard")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AddLoyaltyCardMutation.Data) {
      writer.V("createLoyaltyCard")
      c_2.c(CreateLoyaltyCard, false).toJson(writer, customScalarAdapters, value.createLoyaltyCard)
    }

  }
}
