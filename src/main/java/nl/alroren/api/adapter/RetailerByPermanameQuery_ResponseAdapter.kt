/*
 * Converts the retailer-by-permaname query response to and from RetailerByPermanameQuery objects.
 * Data holds a nullable retailerByPermaname, read by the RetailerByPermaname adapter. That adapter
 * collects __typename, a required folders list and a nullable category, then builds a
 * RetailerFragment from the same JSON object. Folder entries become FolderEditionFragment values,
 * and Category holds a required list of Aisle entries, each turned into an AisleFragment the same
 * way. Every adapter writes its fields in the order it reads them, and fragment fields follow the
 * named keys without a key of their own.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.kd_2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.RetailerByPermanameQuery
import nl.alroren.api.fragment.AisleFragment
import nl.alroren.api.fragment.AisleFragmentImpl_ResponseAdapter
import nl.alroren.api.fragment.FolderEditionFragment
import nl.alroren.api.fragment.FolderEditionFragmentImpl_ResponseAdapter
import nl.alroren.api.fragment.RetailerFragment
import nl.alroren.api.fragment.RetailerFragmentImpl_ResponseAdapter

object RetailerByPermanameQuery_ResponseAdapter {
  object Aisle : Adapter<RetailerByPermanameQuery.Aisle> {
    /**
     * Only __typename is matched by name here; every other aisle field comes from AisleFragment.
     */
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerByPermanameQuery.Aisle {
      var __typename: String? = null

      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the start of the same object
      reader.S()
      // The aisle fragment is typed non-null and has no fallback, so this value always comes from
      // the fragment adapter.
      val aisleFragment: AisleFragment = AisleFragmentImpl_ResponseAdapter.AisleFragment.fromJson(reader, customScalarAdapters)

      return RetailerByPermanameQuery.Aisle(
        __typename ?: kd_2.a(reader, "__typename"),
        aisleFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetailerByPermanameQuery.Aisle) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      // The aisle fragment's fields are written straight after __typename into the same object,
      // with no key of their own.
      AisleFragmentImpl_ResponseAdapter.AisleFragment.toJson(writer, customScalarAdapters, value.aisleFragment)
    }

  }

  object Category : Adapter<RetailerByPermanameQuery.Category> {
    val RESPONSE_NAMES = listOf("aisles")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerByPermanameQuery.Category {
      var aisles: List<RetailerByPermanameQuery.Aisle>? = null

      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          // aisles is the only field of Category, and fromJson needs it to be present.
          0 -> aisles = c_2.a(c_2.c(Aisle, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // If aisles was never assigned, kd_2.a is called with the reader and "aisles" instead of
      // passing null to Category.
      return RetailerByPermanameQuery.Category(
        aisles = aisles ?: kd_2.a(reader, "aisles")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetailerByPermanameQuery.Category) {
      writer.V("aisles")
      // toJson rebuilds the same list adapter as fromJson, so each Aisle is written as its
      // __typename followed by its fragment fields.
      c_2.a(c_2.c(Aisle, true)).B(writer, customScalarAdapters, value.aisles)
    }

  }

  object Data : Adapter<RetailerByPermanameQuery.Data> {
    val RESPONSE_NAMES = listOf("retailerByPermaname")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerByPermanameQuery.Data {
      var retailerByPermaname: RetailerByPermanameQuery.RetailerByPermaname? = null

      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          // A null retailerByPermaname goes to Data as is, so any code that reads Data has to
          // handle a missing retailer.
          0 -> retailerByPermaname = c_2.b(c_2.c(RetailerByPermaname, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RetailerByPermanameQuery.Data(
        retailerByPermaname = retailerByPermaname
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetailerByPermanameQuery.Data) {
      writer.V("retailerByPermaname")
      // The key is written before the wrapped adapter is called, even when retailerByPermaname is
      // null.
      c_2.b(c_2.c(RetailerByPermaname, true)).toJson(writer, customScalarAdapters, value.retailerByPermaname)
    }

  }

  object Folder : Adapter<RetailerByPermanameQuery.Folder> {
    /**
     * Folder entries reuse the same FolderEditionFragment adapter as RelatedFoldersQuery, so a
     * change to that fragment affects both queries.
     */
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerByPermanameQuery.Folder {
      var __typename: String? = null

      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the start of the same object
      reader.S()
      // As with Aisle, the fragment value has no fallback and is always taken from the fragment
      // adapter.
      val folderEditionFragment: FolderEditionFragment = FolderEditionFragmentImpl_ResponseAdapter.FolderEditionFragment.fromJson(reader, customScalarAdapters)

      return RetailerByPermanameQuery.Folder(
        __typename ?: kd_2.a(reader, "__typename"),
        folderEditionFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetailerByPermanameQuery.Folder) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename in the same folder object.
      FolderEditionFragmentImpl_ResponseAdapter.FolderEditionFragment.toJson(writer, customScalarAdapters, value.folderEditionFragment)
    }

  }

  object RetailerByPermaname : Adapter<RetailerByPermanameQuery.RetailerByPermaname> {
    /**
     * Positions here are the branch indexes in fromJson: 0 is __typename, 1 is folders and 2 is
     * category, so a name inserted in the middle would shift the later branches.
     */
    val RESPONSE_NAMES = listOf("__typename", "folders", "category")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerByPermanameQuery.RetailerByPermaname {
      var __typename: String? = null
      var folders: List<RetailerByPermanameQuery.Folder>? = null
      var category: RetailerByPermanameQuery.Category? = null

      while (true) {
        // Each matched index assigns one variable and the loop runs again; any index other than 0,
        // 1 or 2 ends the loop.
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
          1 -> folders = c_2.a(c_2.c(Folder, true)).fromJson(reader, customScalarAdapters)
          // category is read with the false flag and folders with the true flag, and toJson
          // repeats each pairing; reading and writing must keep the same pairing.
          2 -> category = c_2.b(c_2.c(Category, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the start of the same object
      reader.S()
      // The retailer fragment is built after the three named fields have been collected.
      val retailerFragment: RetailerFragment = RetailerFragmentImpl_ResponseAdapter.RetailerFragment.fromJson(reader, customScalarAdapters)

      // Only __typename and folders fall back to kd_2.a when they are unset; category may stay
      // null, and retailerFragment always comes from the fragment adapter.
      return RetailerByPermanameQuery.RetailerByPermaname(
        __typename ?: kd_2.a(reader, "__typename"),
        folders ?: kd_2.a(reader, "folders"),
        category,
        retailerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RetailerByPermanameQuery.RetailerByPermaname) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      writer.V("folders")
      // folders goes through the same list adapter as in fromJson, so each Folder is written as
      // its __typename followed by its fragment fields.
      c_2.a(c_2.c(Folder, true)).B(writer, customScalarAdapters, value.folders)
      writer.V("category")
      // The category key is written even when the value is null, as with retailerByPermaname in
      // Data.
      c_2.b(c_2.c(Category, false)).toJson(writer, customScalarAdapters, value.category)
      // RetailerFragment fields are written last, after category, into the same object, with no
      // key of their own.
      RetailerFragmentImpl_ResponseAdapter.RetailerFragment.toJson(writer, customScalarAdapters, value.retailerFragment)
    }

  }
}
