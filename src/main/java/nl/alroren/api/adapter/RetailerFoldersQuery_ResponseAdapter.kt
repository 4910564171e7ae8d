/*
 * Reads and writes the JSON response of RetailerFoldersQuery through nested adapters. Data passes
 * the optional "retailer" object to Retailer, which passes each element of "folders" to Folder.
 * Retailer and Folder first read their own listed keys in one pass, then rewind the reader so a
 * fragment adapter can read the same object into the fragment field. Writing follows the same
 * nesting, and each fragment's keys go into the same object after the listed ones.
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
import nl.alroren.api.RetailerFoldersQuery
import nl.alroren.api.fragment.FolderEditionFragment
import nl.alroren.api.fragment.FolderEditionFragmentImpl_ResponseAdapter
import nl.alroren.api.fragment.RetailerFragment
import nl.alroren.api.fragment.RetailerFragmentImpl_ResponseAdapter

object RetailerFoldersQuery_ResponseAdapter {
  object Data : Adapter<RetailerFoldersQuery.Data> {
    /**
     * selectName returns a key's position in this list, so index 0 means "retailer"; the when
     * branches below must stay in step with this order.
     */
    val RESPONSE_NAMES: List<String> = listOf("retailer")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerFoldersQuery.Data {
      var _retailer: RetailerFoldersQuery.Retailer? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _retailer = nullable(obj(Retailer, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing "retailer" key leaves _retailer null, and that is accepted as is, with no
      // fallback call as Retailer makes for its required fields.
      return RetailerFoldersQuery.Data(
        retailer = _retailer
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RetailerFoldersQuery.Data
    ) {
      writer.name("retailer")
      nullable(obj(Retailer, true)).toJson(writer, customScalarAdapters, value.retailer)
    }
  }

  object Retailer : Adapter<RetailerFoldersQuery.Retailer> {
    /**
     * "__typename" maps to index 0 and "folders" to index 1, matching the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "folders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerFoldersQuery.Retailer {
      var __typename: String? = null
      var folders: List<RetailerFoldersQuery.Folder>? = null
      var retailerFragment: RetailerFragment? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each array element is decoded by Folder. The true argument is passed wherever the
          // inner adapter later calls rewind.
          1 -> folders = list(obj(Folder, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again
      reader.rewind()
      // This call has to come after the loop, because it reads from the rewound start of the
      // object rather than from where the loop stopped.
      retailerFragment = RetailerFragmentImpl_ResponseAdapter.RetailerFragment.fromJson(reader, customScalarAdapters)
      // If the loop left a required field null, its name goes to kd_2.a together with the reader
      // instead of a null being stored.
      return RetailerFoldersQuery.Retailer(
        __typename = __typename ?: kd_2.a(reader, "__typename"),
        folders = folders ?: kd_2.a(reader, "folders"),
        retailerFragment = retailerFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RetailerFoldersQuery.Retailer
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("folders")
      list(obj(Folder, true)).toJson(writer, customScalarAdapters, value.folders)
      // No name is written before this call, so the fragment's keys go into the same object, after
      // "__typename" and "folders".
      RetailerFragmentImpl_ResponseAdapter.RetailerFragment.toJson(writer, customScalarAdapters, value.retailerFragment)
    }
  }

  object Folder : Adapter<RetailerFoldersQuery.Folder> {
    /**
     * The loop reads only "__typename"; every other field of a folder comes from the fragment
     * adapter.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RetailerFoldersQuery.Folder {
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
      folderEditionFragment = FolderEditionFragmentImpl_ResponseAdapter.FolderEditionFragment.fromJson(reader, customScalarAdapters)
      return RetailerFoldersQuery.Folder(
        __typename = __typename ?: kd_2.a(reader, "__typename"),
        folderEditionFragment = folderEditionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: RetailerFoldersQuery.Folder
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's keys follow "__typename" in the same object.
      FolderEditionFragmentImpl_ResponseAdapter.FolderEditionFragment.toJson(writer, customScalarAdapters, value.folderEditionFragment)
    }
  }
}
