/*
 * Converts the folderEditions query response between JSON and the FolderEditionsQuery model
 * classes. Data reads the top-level folderEditions list and hands each element to FolderEdition.
 * FolderEdition takes the __typename, rewinds the reader and lets the fragment adapter read the
 * rest of that same element into a FolderEditionFragment. Writing follows the same path: Data
 * writes the list name, and FolderEdition writes __typename followed by the fragment's own fields
 * into the same JSON object.
 */
package nl.alroren.api.adapter

import assertions.throwMissingField
import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.FolderEditionsQuery
import nl.alroren.api.fragment.FolderEditionFragment
import nl.alroren.api.fragment.FolderEditionFragmentImpl_ResponseAdapter

object FolderEditionsQuery_ResponseAdapter {
  object Data : Adapter<FolderEditionsQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("folderEditions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FolderEditionsQuery.Data {
      var _folderEditions: List<FolderEditionsQuery.FolderEdition>? = null
      // The loop keeps matching names until selectName returns something other than 0. If
      // folderEditions never matches, the variable stays null, and the constructor below turns
      // that into a throwMissingField call.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element goes through FolderEdition wrapped with the true flag, and FolderEdition
          // is the adapter here whose fromJson rewinds the reader.
          0 -> _folderEditions = Adapters.list(Adapters.obj(FolderEdition,
              true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FolderEditionsQuery.Data(
        folderEditions = _folderEditions ?: throwMissingField(reader, "folderEditions")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FolderEditionsQuery.Data
    ) {
      writer.name("folderEditions")
      Adapters.list(Adapters.obj(FolderEdition, true)).toJson(writer, customScalarAdapters,
          value.folderEditions)
    }
  }

  object FolderEdition : Adapter<FolderEditionsQuery.FolderEdition> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FolderEditionsQuery.FolderEdition {
      var __typename: String? = null
      var folderEditionFragment: FolderEditionFragment? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again from its start for the fragment fields.
      reader.rewind()
      folderEditionFragment =
          FolderEditionFragmentImpl_ResponseAdapter.FolderEditionFragment.fromJson(reader,
          customScalarAdapters)
      // Only __typename is checked for presence; folderEditionFragment is stored exactly as the
      // fragment adapter returned it.
      return FolderEditionsQuery.FolderEdition(
        __typename = __typename ?: throwMissingField(reader, "__typename"),
        folderEditionFragment = folderEditionFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FolderEditionsQuery.FolderEdition
    ) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No field name is written before this call, so the fragment's fields land beside __typename
      // in one object rather than under a nested key.
      FolderEditionFragmentImpl_ResponseAdapter.FolderEditionFragment.toJson(writer,
          customScalarAdapters, value.folderEditionFragment)
    }
  }
}
