/*
 * Converts the JSON response of a retailer categories query to and from RetailerCategoriesQuery
 * models. Data reads the top-level retailerCategories list, passing each element to
 * RetailerCategory, which reads name, id and permaname. Both readers loop on D0 with their
 * RESPONSE_NAMES, store each matched field, and break on any other result. Each required field
 * still null after the loop is then passed by name to kd_2.a before the model is built. Writing
 * emits the same keys in RESPONSE_NAMES order.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.kd_2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.RetailerCategoriesQuery

public object RetailerCategoriesQuery_ResponseAdapter {
  public object Data : Adapter<RetailerCategoriesQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("retailerCategories")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): RetailerCategoriesQuery.Data {
      var _retailerCategories: List<RetailerCategoriesQuery.RetailerCategory>? = null
      while(true) {
        // Branch 0 pairs with the first RESPONSE_NAMES entry, so the list order and the branch
        // numbers must change together.
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> _retailerCategories =
              c_2.a(c_2.c(RetailerCategory, false)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A response without retailerCategories leaves the variable null, so the reader and the key
      // name go to kd_2.a before Data is built.
      if (_retailerCategories == null) {
        kd_2.a(reader, "retailerCategories")
      }
      return RetailerCategoriesQuery.Data(
        retailerCategories = _retailerCategories
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RetailerCategoriesQuery.Data,
    ) {
      writer.V("retailerCategories")
      c_2.a(c_2.c(RetailerCategory, false)).toJson(writer, customScalarAdapters,
          value.retailerCategories)
    }
  }

  public object RetailerCategory : Adapter<RetailerCategoriesQuery.RetailerCategory> {
    public val RESPONSE_NAMES: List<String> = listOf("name", "id", "permaname")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): RetailerCategoriesQuery.RetailerCategory {
      var _name: String? = null
      var _id: String? = null
      var _permaname: String? = null
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> _name = c_2.a.fromJson(reader, customScalarAdapters)
          1 -> _id = c_2.a.fromJson(reader, customScalarAdapters)
          // permaname uses c_2.f instead of c_2.a and has no null check below, so a response
          // without it still yields a RetailerCategory with permaname left null; only name and id
          // reach kd_2.a.
          2 -> _permaname = c_2.f.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (_name == null) {
        kd_2.a(reader, "name")
      }
      if (_id == null) {
        kd_2.a(reader, "id")
      }
      return RetailerCategoriesQuery.RetailerCategory(
        name = _name,
        id = _id,
        permaname = _permaname
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RetailerCategoriesQuery.RetailerCategory,
    ) {
      writer.V("name")
      c_2.a.toJson(writer, customScalarAdapters, value.name)
      writer.V("id")
      c_2.a.toJson(writer, customScalarAdapters, value.id)
      writer.V("permaname")
      c_2.f.toJson(writer, customScalarAdapters, value.permaname)
    }
  }
}
