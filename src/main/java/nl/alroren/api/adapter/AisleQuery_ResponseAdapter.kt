/*
 * Converts the aisle query result, whose aisle object combines a __typename field with the fields
 * of AisleFragment. Aisle.fromJson first reads __typename, then calls reader.S() and lets the
 * fragment adapter read the same object a second time. toJson writes __typename and then the
 * fragment's fields into one object. Data wraps Aisle with c_2.c(…, true) and then c_2.b, and the
 * aisle it returns may be null.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.kd_2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.AisleQuery
import nl.alroren.api.fragment.AisleFragmentImpl_ResponseAdapter

object AisleQuery_ResponseAdapter {

  object Aisle: Adapter<AisleQuery.Aisle> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename",
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AisleQuery.Aisle {
      var _typename: String? = null
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> _typename = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Read the same object again for the fragment fields
      reader.S()
      // The fragment is parsed whatever value __typename turned out to have, because no typename
      // check decides whether aisleFragment is read.
      val _aisleFragment = AisleFragmentImpl_ResponseAdapter.AisleFragment.fromJson(reader, customScalarAdapters)

      // kd_2.a receives the reader as it stands after the fragment pass, and it is called only
      // when __typename never matched in the first loop.
      return AisleQuery.Aisle(
        __typename = _typename ?: kd_2.a(reader, "__typename"),
        aisleFragment = _aisleFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AisleQuery.Aisle) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)

      // The fragment's fields are written right after __typename without a key of their own, so
      // they land in the same JSON object.
      AisleFragmentImpl_ResponseAdapter.AisleFragment.toJson(writer, customScalarAdapters, value.aisleFragment)
    }

  }

  object Data: Adapter<AisleQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "aisle",
    )


    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AisleQuery.Data {
      var _aisle: AisleQuery.Aisle? = null
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          // Unlike the loyalty card adapters, Aisle is wrapped with true here and then in c_2.b,
          // and the field is nullable, so aisle has no kd_2.a fallback.
          0 -> _aisle = c_2.b(c_2.c(Aisle, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AisleQuery.Data(
        aisle = _aisle
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AisleQuery.Data) {
      writer.V("aisle")
      c_2.b(c_2.c(Aisle, true)).toJson(writer, customScalarAdapters, value.aisle)
    }

  }
}
