/*
 * Reads and writes the retailers list of RetailersQuery, where each entry carries a __typename
 * together with the fields of a shared retailer fragment. Data reads the list entry by entry
 * through Retailer. Retailer reads __typename first, then calls reader.S() and passes the same
 * JSON object to RetailerFragmentImpl_ResponseAdapter.RetailerFragment. Writing follows the same
 * order: __typename first, then the fragment's fields.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.kd_2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.RetailersQuery
import nl.alroren.api.fragment.RetailerFragmentImpl_ResponseAdapter

object RetailersQuery_ResponseAdapter {

  object Data : Adapter<RetailersQuery.Data> {
    val RESPONSE_NAMES = listOf("retailers")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailersQuery.Data {
      var retailers: List<RetailersQuery.Retailer>? = null
      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> retailers = c_2.a(c_2.c(Retailer, true)).fromJson(reader, customScalarAdapters)
          else -> {
            // Only a null list is handed to kd_2.a before Data is built. An empty list is not
            // null, so it passes this check.
            if (retailers == null) {
              kd_2.a(reader, "retailers")
            }
            return RetailersQuery.Data(retailers)
          }
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetailersQuery.Data) {
      writer.V("retailers")
      c_2.a(c_2.c(Retailer, true)).B(writer, customScalarAdapters, value.retailers)
    }
  }

  object Retailer : Adapter<RetailersQuery.Retailer> {
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailersQuery.Retailer {
      var __typename: String? = null
      while (true) {
        // Unlike the other adapters, this else branch breaks out of the loop instead of returning,
        // because the fragment still has to be read from the same object.
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // read the same object again for the fragment's fields
      reader.S()
      val retailerFragment = RetailerFragmentImpl_ResponseAdapter.RetailerFragment.fromJson(reader, customScalarAdapters)
      // This check runs only after the fragment has been read, so the fragment adapter runs even
      // when __typename is missing.
      if (__typename == null) {
        kd_2.a(reader, "__typename")
      }
      return RetailersQuery.Retailer(__typename,
          retailerFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        value: RetailersQuery.Retailer) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written right after __typename with no key of their own,
      // matching how fromJson reads them from the same object.
      RetailerFragmentImpl_ResponseAdapter.RetailerFragment.toJson(writer, customScalarAdapters,
          value.retailerFragment)
    }
  }
}
