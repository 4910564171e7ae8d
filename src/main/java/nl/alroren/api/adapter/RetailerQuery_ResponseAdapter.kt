/*
 * Reads and writes the JSON response of RetailerQuery through nested adapters. Data passes the
 * optional "retailer" object to Retailer, which passes each "folders" element to Folder and the
 * optional "category" object to Category; each of Category's "aisles" elements goes to Aisle.
 * Retailer, Folder and Aisle read their listed keys in one pass, then rewind the reader so a
 * fragment adapter can read the same object into a fragment field. Category has no fragment and
 * does not rewind. Writing mirrors this nesting, and each fragment's keys are appended after the
 * listed keys in the same object.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import eg.Adapters.StringAdapter
import eg.Adapters.list
import eg.Adapters.nullable
import eg.Adapters.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.kd_2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.RetailerQuery
import nl.alroren.api.fragment.AisleFragment
import nl.alroren.api.fragment.AisleFragmentImpl_ResponseAdapter
import nl.alroren.api.fragment.FolderEditionFragment
import nl.alroren.api.fragment.FolderEditionFragmentImpl_ResponseAdapter
import nl.alroren.api.fragment.RetailerFragment
import nl.alroren.api.fragment.RetailerFragmentImpl_ResponseAdapter

object RetailerQuery_ResponseAdapter {
  object Data : Adapter<RetailerQuery.Data> {
    /**
     * Index 0 from selectName means "retailer".
     */
    val RESPONSE_NAMES: List<String> = listOf("retailer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerQuery.Data {
      var _retailer: RetailerQuery.Retailer? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _retailer = nullable(obj(Retailer, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "retailer" key leaves the field null, with no fallback call.
      return RetailerQuery.Data(
        retailer = _retailer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RetailerQuery.Data
    ) {
      writer.name("retailer")
      nullable(obj(Retailer, true)).toJson(writer, customScalarAdapters, value.retailer)
    }
  }

  object Retailer : Adapter<RetailerQuery.Retailer> {
    /**
     * "__typename" is index 0, "folders" is 1 and "category" is 2. Reordering this list without
     * also changing the when branches would send values to the wrong adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "folders", "category")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerQuery.Retailer {
      var __typename: String? = null
      var folders: List<RetailerQuery.Folder>? = null
      var category: RetailerQuery.Category? = null
      var retailerFragment: RetailerFragment? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> folders = list(obj(Folder, true)).fromJson(reader, customScalarAdapters)
          // Category is passed false, while each adapter here that calls rewind is passed true. A
          // null or missing "category" leaves the field null.
          2 -> category = nullable(obj(Category, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again
      reader.rewind()
      // This call has to follow the loop, because it reads from the rewound start of the object.
      retailerFragment = RetailerFragmentImpl_ResponseAdapter.RetailerFragment.fromJson(reader, customScalarAdapters)
      // category may stay null, but a missing "__typename" or "folders" goes to kd_2.a with its
      // key name.
      return RetailerQuery.Retailer(
        __typename = __typename ?: kd_2.a(reader, "__typename"),
        folders = folders ?: kd_2.a(reader, "folders"),
        category = category,
        retailerFragment = retailerFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RetailerQuery.Retailer
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("folders")
      list(obj(Folder, true)).toJson(writer, customScalarAdapters, value.folders)
      writer.name("category")
      nullable(obj(Category, false)).toJson(writer, customScalarAdapters, value.category)
      // No name is written first, so the fragment's keys land in the same object, after
      // "category".
      RetailerFragmentImpl_ResponseAdapter.RetailerFragment.toJson(writer, customScalarAdapters, value.retailerFragment)
    }
  }

  object Folder : Adapter<RetailerQuery.Folder> {
    /**
     * The loop reads only "__typename"; the folder's other fields come from the fragment adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerQuery.Folder {
      var __typename: String? = null
      var folderEditionFragment: FolderEditionFragment? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again
      reader.rewind()
      // This call runs after the rewind, so it starts again at the beginning of the folder object.
      folderEditionFragment = FolderEditionFragmentImpl_ResponseAdapter.FolderEditionFragment.fromJson(reader, customScalarAdapters)
      return RetailerQuery.Folder(
        __typename = __typename ?: kd_2.a(reader, "__typename"),
        folderEditionFragment = folderEditionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RetailerQuery.Folder
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      FolderEditionFragmentImpl_ResponseAdapter.FolderEditionFragment.toJson(writer, customScalarAdapters, value.folderEditionFragment)
    }
  }

  object Category : Adapter<RetailerQuery.Category> {
    val RESPONSE_NAMES: List<String> = listOf("aisles")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerQuery.Category {
      // Once the "aisles" key has been read, this is non-null, even when the array is empty.
      var _aisles: List<RetailerQuery.Aisle>? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _aisles = list(obj(Aisle, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only a missing "aisles" key reaches kd_2.a. Since nothing is rewound here, this adapter
      // reads the object just once.
      return RetailerQuery.Category(
        aisles = _aisles ?: kd_2.a(reader, "aisles")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RetailerQuery.Category
    ) {
      writer.name("aisles")
      list(obj(Aisle, true)).toJson(writer, customScalarAdapters, value.aisles)
    }
  }

  object Aisle : Adapter<RetailerQuery.Aisle> {
    /**
     * The loop reads only "__typename"; the rest of an aisle comes from the fragment adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerQuery.Aisle {
      var __typename: String? = null
      var aisleFragment: AisleFragment? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again
      reader.rewind()
      // This call has to follow the loop and the rewind so that it reads the aisle object from its
      // start.
      aisleFragment = AisleFragmentImpl_ResponseAdapter.AisleFragment.fromJson(reader, customScalarAdapters)
      return RetailerQuery.Aisle(
        __typename = __typename ?: kd_2.a(reader, "__typename"),
        aisleFragment = aisleFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RetailerQuery.Aisle
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's keys follow "__typename" in the same aisle object.
      AisleFragmentImpl_ResponseAdapter.AisleFragment.toJson(writer, customScalarAdapters, value.aisleFragment)
    }
  }
}
