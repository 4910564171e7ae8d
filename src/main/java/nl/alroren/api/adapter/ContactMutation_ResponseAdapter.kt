/*
 * Reads and writes the contact mutation result: Data holds an optional contact object, and Contact
 * holds one status string. Both fromJson and toJson in Data route the nested object through the
 * same c_2.b(c_2.c(Contact, false)) chain, so reading and writing use one composed adapter.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.kd_2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.ContactMutation

object ContactMutation_ResponseAdapter {

  object Contact: Adapter<ContactMutation.Contact> {
    val RESPONSE_NAMES: List<String> = listOf(
        "status",
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactMutation.Contact {
      var _status: String? = null
      while(true) {
        // As in the other response adapters, only index 0 is handled, and any other result from D0
        // ends the loop.
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> _status = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // status is non-null, so when the loop never saw the field, kd_2.a is called with the reader
      // and the name "status".
      return ContactMutation.Contact(
        status = _status ?: kd_2.a(reader, "status")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactMutation.Contact) {
      writer.V("status")
      c_2.a.toJson(writer, customScalarAdapters, value.status)
    }

  }

  object Data: Adapter<ContactMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "contact",
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactMutation.Data {
      var _contact: ContactMutation.Contact? = null
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> _contact = c_2.b(c_2.c(Contact, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // contact stays nullable: if its key never matched, Data is built with contact set to null
      // and kd_2.a is not called.
      return ContactMutation.Data(
        contact = _contact
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactMutation.Data) {
      writer.V("contact")
      c_2.b(c_2.c(Contact, false)).toJson(writer, customScalarAdapters, value.contact)
    }

  }
}
