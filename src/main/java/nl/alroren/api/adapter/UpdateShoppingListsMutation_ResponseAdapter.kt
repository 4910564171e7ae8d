/*
 * Reads and writes the JSON response of the shopping-lists mutation, whose result field is named
 * updateOfferLists. Data hands that field to UpdateOfferLists, which reads a list of OfferList
 * entries, each carrying a name and an id string. Every fromJson loops over the reader until it
 * gets a result its when has no branch for, then checks the required fields. toJson writes the
 * same names, so its output has the shape fromJson reads.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.kd_2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.UpdateShoppingListsMutation

object UpdateShoppingListsMutation_ResponseAdapter {
  
  object Data : Adapter<UpdateShoppingListsMutation.Data> {
    /**
     * The operation is named for shopping lists, but the response field is updateOfferLists; this
     * string must match the name toJson writes.
     */
    val RESPONSE_NAMES = listOf("updateOfferLists")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateShoppingListsMutation.Data {
      var _updateOfferLists: UpdateShoppingListsMutation.UpdateOfferLists? = null
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> _updateOfferLists =
              c_2.b(c_2.c(UpdateOfferLists, false)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // There is no required check here: if the field never appears, Data carries a null
      // updateOfferLists.
      return UpdateShoppingListsMutation.Data(
        updateOfferLists = _updateOfferLists
      )
    }
    
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateShoppingListsMutation.Data,
    ) {
      writer.V("updateOfferLists")
      c_2.b(c_2.c(UpdateOfferLists, false)).toJson(writer, customScalarAdapters,
          value.updateOfferLists)
    }
  }
  
  object UpdateOfferLists : Adapter<UpdateShoppingListsMutation.UpdateOfferLists> {
    val RESPONSE_NAMES = listOf("offerLists")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateShoppingListsMutation.UpdateOfferLists {
      var _offerLists: List<UpdateShoppingListsMutation.OfferList>? = null
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          // The list field wraps OfferList in c_2.a, while the single-object fields in this file
          // use c_2.b; toJson writes through the same c_2.a chain.
          0 -> _offerLists = c_2.a(c_2.c(OfferList, false)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // offerLists must be present, unlike updateOfferLists above; an empty list is non-null and
      // passes this check.
      if (_offerLists == null) {
        // does not return: reports the missing required field
        kd_2.a(reader, "offerLists")
      }
      return UpdateShoppingListsMutation.UpdateOfferLists(
        offerLists = _offerLists
      )
    }
    
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateShoppingListsMutation.UpdateOfferLists,
    ) {
      writer.V("offerLists")
      c_2.a(c_2.c(OfferList, false)).B(writer, customScalarAdapters,
          value.offerLists)
    }
  }
  
  object OfferList : Adapter<UpdateShoppingListsMutation.OfferList> {
    /**
     * The when branches 0 and 1 store name and id, in this list's order; any other result ends the
     * loop.
     */
    val RESPONSE_NAMES = listOf("name", "id")
    
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UpdateShoppingListsMutation.OfferList {
      var _name: String? = null
      var _id: String? = null
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          // Both strings are read through c_2.a, the adapter that toJson writes them with.
          0 -> _name = c_2.a.fromJson(reader, customScalarAdapters)
          1 -> _id = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name is checked before id, and the check does not return, so if both are missing only name
      // is reported.
      if (_name == null) {
        kd_2.a(reader, "name")
      }
      if (_id == null) {
        kd_2.a(reader, "id")
      }
      return UpdateShoppingListsMutation.OfferList(
        name = _name,
        id = _id
      )
    }
    
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UpdateShoppingListsMutation.OfferList,
    ) {
      // Writes name, then id, in RESPONSE_NAMES order.
      writer.V("name")
      c_2.a.toJson(writer, customScalarAdapters, value.name)
      writer.V("id")
      c_2.a.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
