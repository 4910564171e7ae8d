/*
 * Converts the JSON response of OffersForRetailerCategoryQuery into its Data, RetailerCategory and
 * Offer models and back. Data reads an optional retailerCategory, which holds an id, a name and a
 * list of offers. Each offer object is read twice: once here for __typename, and again, after a
 * rewind, by the shared offer fragment adapter. toJson follows the same nesting and field order,
 * and merges the fragment's fields into each offer object.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import eg.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.OffersForRetailerCategoryQuery
import nl.alroren.api.fragment.OfferFragmentImpl_ResponseAdapter

object OffersForRetailerCategoryQuery_ResponseAdapter {
  object Data : Adapter<OffersForRetailerCategoryQuery.Data> {
    val RESPONSE_NAMES = listOf("retailerCategory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffersForRetailerCategoryQuery.Data {
      var _retailerCategory: OffersForRetailerCategoryQuery.RetailerCategory? = null

      while (true) {
        // selectName returns the key's index in RESPONSE_NAMES, so the when branches must follow
        // this list's order; any other result ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // retailerCategory is nullable and not checked after the loop, so a missing key and a
          // JSON null both give Data with a null retailerCategory.
          0 -> _retailerCategory = Adapters.nullable(Adapters.obj(RetailerCategory, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OffersForRetailerCategoryQuery.Data(
        retailerCategory = _retailerCategory
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OffersForRetailerCategoryQuery.Data) {
      writer.name("retailerCategory")
      Adapters.nullable(Adapters.obj(RetailerCategory, false)).toJson(writer, customScalarAdapters,
          value.retailerCategory)
    }
  }

  object RetailerCategory : Adapter<OffersForRetailerCategoryQuery.RetailerCategory> {
    val RESPONSE_NAMES = listOf("id", "name", "offers")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffersForRetailerCategoryQuery.RetailerCategory {
      var _id: String? = null
      var _name: String? = null
      var _offers: List<OffersForRetailerCategoryQuery.Offer>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // Offer is the one wrapper here whose flag is true, which matches the reader.rewind()
          // inside Offer.fromJson.
          2 -> _offers = Adapters.list(Adapters.obj(Offer, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Required fields are checked only after the whole object is read, so key order in the
      // response does not matter; a repeated key keeps its last value.
      if (_id == null) {
        missingField(reader, "id")
      }
      if (_name == null) {
        missingField(reader, "name")
      }
      if (_offers == null) {
        missingField(reader, "offers")
      }
      return OffersForRetailerCategoryQuery.RetailerCategory(
        id = _id,
        name = _name,
        offers = _offers
      )
    }

    /**
     * Writes only names and values; opening and closing the object is left to the obj wrapper that
     * callers use.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OffersForRetailerCategoryQuery.RetailerCategory) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("offers")
      Adapters.list(Adapters.obj(Offer, true)).toJson(writer, customScalarAdapters, value.offers)
    }
  }

  object Offer : Adapter<OffersForRetailerCategoryQuery.Offer> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OffersForRetailerCategoryQuery.Offer {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // The fragment adapter starts again at the object's start, so it sees every key, including
      // those before __typename.
      val offerFragment = OfferFragmentImpl_ResponseAdapter.OfferFragment.fromJson(reader, customScalarAdapters)
      if (_typename == null) {
        missingField(reader, "__typename")
      }
      return OffersForRetailerCategoryQuery.Offer(
        __typename = _typename,
        offerFragment = offerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OffersForRetailerCategoryQuery.Offer) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, so its fields go into the same object as
      // __typename, not under a nested key.
      OfferFragmentImpl_ResponseAdapter.OfferFragment.toJson(writer, customScalarAdapters,
          value.offerFragment)
    }
  }
}
