/*
 * Maps the JSON response of a single retailer category query to and from RetailerCategoryQuery
 * models. Data holds a retailerCategory read by RetailerCategory, which reads id, name and lists
 * of folders, retailers and aisles through the Folder, Retailer and Aisle adapters. Each of those
 * three matches only __typename in its loop, then calls S on the reader and passes the same reader
 * to a fragment adapter, pairing the typename with the fragment result. Required fields still null
 * after reading are reported through kd_2.a, and writing emits keys in the order they are listed
 * for reading.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.kd_2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.RetailerCategoryQuery
import nl.alroren.api.fragment.AisleFragmentImpl_ResponseAdapter
import nl.alroren.api.fragment.FolderEditionFragmentImpl_ResponseAdapter
import nl.alroren.api.fragment.RetailerFragmentImpl_ResponseAdapter

public object RetailerCategoryQuery_ResponseAdapter {
  public object Aisle : Adapter<RetailerCategoryQuery.Aisle> {
    /**
     * Only __typename is listed, so branch 0 is the loop's only assignment; everything else in
     * Aisle comes from AisleFragment.
     */
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): RetailerCategoryQuery.Aisle {
      var __typename: String? = null
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads its fields from the same object
      val aisleFragment = reader.run {
        // S is called after the __typename loop has broken out and before the fragment read;
        // Folder and Retailer repeat this same sequence.
        reader.S()
        AisleFragmentImpl_ResponseAdapter.AisleFragment.fromJson(reader, customScalarAdapters)
      }

      // This check runs only after the fragment adapter has already read from the reader, so a
      // missing __typename is reported to kd_2.a after that read.
      if (__typename == null) {
        kd_2.a(reader, "__typename")
      }
      return RetailerCategoryQuery.Aisle(
        __typename = __typename,
        aisleFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RetailerCategoryQuery.Aisle,
    ) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written straight after __typename without opening a nested
      // object, matching how fromJson reads both from one object.
      AisleFragmentImpl_ResponseAdapter.AisleFragment.toJson(writer, customScalarAdapters,
          value.aisleFragment)
    }
  }

  public object Data : Adapter<RetailerCategoryQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("retailerCategory")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): RetailerCategoryQuery.Data {
      var _retailerCategory: RetailerCategoryQuery.RetailerCategory? = null
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          // Unlike the other fields in this file, retailerCategory is wrapped with c_2.b and has
          // no null check, so a response without it yields Data with retailerCategory left null.
          0 -> _retailerCategory =
              c_2.b(c_2.c(RetailerCategory, false)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return RetailerCategoryQuery.Data(
        retailerCategory = _retailerCategory
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RetailerCategoryQuery.Data,
    ) {
      writer.V("retailerCategory")
      c_2.b(c_2.c(RetailerCategory, false)).toJson(writer,
          customScalarAdapters, value.retailerCategory)
    }
  }

  /**
   * Same sequence as Aisle, with FolderEditionFragment supplying the fields beyond __typename.
   */
  public object Folder : Adapter<RetailerCategoryQuery.Folder> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): RetailerCategoryQuery.Folder {
      var __typename: String? = null
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads its fields from the same object
      val folderEditionFragment = reader.run {
        reader.S()
        FolderEditionFragmentImpl_ResponseAdapter.FolderEditionFragment.fromJson(reader,
            customScalarAdapters)
      }

      if (__typename == null) {
        kd_2.a(reader, "__typename")
      }
      return RetailerCategoryQuery.Folder(
        __typename = __typename,
        folderEditionFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RetailerCategoryQuery.Folder,
    ) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      FolderEditionFragmentImpl_ResponseAdapter.FolderEditionFragment.toJson(writer,
          customScalarAdapters, value.folderEditionFragment)
    }
  }

  /**
   * Same sequence as Aisle, with RetailerFragment supplying the fields beyond __typename.
   */
  public object Retailer : Adapter<RetailerCategoryQuery.Retailer> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): RetailerCategoryQuery.Retailer {
      var __typename: String? = null
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment adapter reads its fields from the same object
      val retailerFragment = reader.run {
        reader.S()
        RetailerFragmentImpl_ResponseAdapter.RetailerFragment.fromJson(reader, customScalarAdapters)
      }

      if (__typename == null) {
        kd_2.a(reader, "__typename")
      }
      return RetailerCategoryQuery.Retailer(
        __typename = __typename,
        retailerFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RetailerCategoryQuery.Retailer,
    ) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      RetailerFragmentImpl_ResponseAdapter.RetailerFragment.toJson(writer, customScalarAdapters,
          value.retailerFragment)
    }
  }

  public object RetailerCategory : Adapter<RetailerCategoryQuery.RetailerCategory> {
    /**
     * Branches 0 to 4 in fromJson follow this order, and toJson writes the keys in the same order.
     */
    public val RESPONSE_NAMES: List<String> = listOf("id", "name", "folders", "retailers", "aisles")

    public override fun fromJson(reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters): RetailerCategoryQuery.RetailerCategory {
      var _id: String? = null
      var _name: String? = null
      var _folders: List<RetailerCategoryQuery.Folder>? = null
      var _retailers: List<RetailerCategoryQuery.Retailer>? = null
      var _aisles: List<RetailerCategoryQuery.Aisle>? = null
      while(true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> _id = c_2.a.fromJson(reader, customScalarAdapters)
          1 -> _name = c_2.a.fromJson(reader, customScalarAdapters)
          // The three list fields pass true as the second argument to c_2.c, where the other
          // object adapters in these files pass false; Folder, Retailer and Aisle are exactly the
          // adapters that call S and read a fragment.
          2 -> _folders = c_2.a(c_2.c(Folder, true)).fromJson(reader,
              customScalarAdapters)
          3 -> _retailers = c_2.a(c_2.c(Retailer, true)).fromJson(reader,
              customScalarAdapters)
          4 -> _aisles = c_2.a(c_2.c(Aisle, true)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // All five fields are required here; each one left null by a missing key is passed by name
      // to kd_2.a, in the order id, name, folders, retailers, aisles.
      if (_id == null) {
        kd_2.a(reader, "id")
      }
      if (_name == null) {
        kd_2.a(reader, "name")
      }
      if (_folders == null) {
        kd_2.a(reader, "folders")
      }
      if (_retailers == null) {
        kd_2.a(reader, "retailers")
      }
      if (_aisles == null) {
        kd_2.a(reader, "aisles")
      }
      return RetailerCategoryQuery.RetailerCategory(
        id = _id,
        name = _name,
        folders = _folders,
        retailers = _retailers,
        aisles = _aisles
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RetailerCategoryQuery.RetailerCategory,
    ) {
      // Each list is written through the same adapter chain as in fromJson, so a written object
      // reads back through the same branches.
      writer.V("id")
      c_2.a.toJson(writer, customScalarAdapters, value.id)
      writer.V("name")
      c_2.a.toJson(writer, customScalarAdapters, value.name)
      writer.V("folders")
      c_2.a(c_2.c(Folder, true)).toJson(writer, customScalarAdapters,
          value.folders)
      writer.V("retailers")
      c_2.a(c_2.c(Retailer, true)).toJson(writer, customScalarAdapters,
          value.retailers)
      writer.V("aisles")
      c_2.a(c_2.c(Aisle, true)).toJson(writer, customScalarAdapters,
          value.aisles)
    }
  }
}
