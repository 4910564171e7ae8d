/*
 * Converts the JSON response of the related-folders query into RelatedFoldersQuery objects and
 * back, with one adapter object per nesting level. Data reads a nullable folderEdition through
 * FolderEdition, which reads a required list of entries through RelatedFolderEdition. Each entry
 * keeps its __typename and then hands the same JSON object to the FolderEditionFragment adapter.
 * Every fromJson loops on reader.D0 with its own RESPONSE_NAMES, and toJson writes the same fields
 * in the same order.
 */
package nl.alroren.api.adapter

import com.apollographql.apollo.api.Adapter
import eg.c_2
import com.apollographql.apollo.api.CustomScalarAdapters
import app.util2.kd_2
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.RelatedFoldersQuery
import nl.alroren.api.fragment.FolderEditionFragment
import nl.alroren.api.fragment.FolderEditionFragmentImpl_ResponseAdapter

object RelatedFoldersQuery_ResponseAdapter {
  object Data : Adapter<RelatedFoldersQuery.Data> {
    /**
     * The position of a name in this list is the index its branch matches in fromJson; a name
     * added here without a matching branch falls into the else branch and ends the loop.
     */
    val RESPONSE_NAMES = listOf("folderEdition")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RelatedFoldersQuery.Data {
      var folderEdition: RelatedFoldersQuery.FolderEdition? = null

      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          // folderEdition stays null if it is never assigned, and Data takes that null as is, with
          // no kd_2.a fallback like the required fields below.
          0 -> folderEdition = c_2.b(c_2.c(FolderEdition, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RelatedFoldersQuery.Data(
        folderEdition = folderEdition
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RelatedFoldersQuery.Data) {
      writer.V("folderEdition")
      // The key is written before the wrapped adapter is called, whether or not folderEdition is
      // null.
      c_2.b(c_2.c(FolderEdition, false)).toJson(writer, customScalarAdapters, value.folderEdition)
    }

  }

  object FolderEdition : Adapter<RelatedFoldersQuery.FolderEdition> {
    val RESPONSE_NAMES = listOf("relatedFolderEditions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RelatedFoldersQuery.FolderEdition {
      var relatedFolderEditions: List<RelatedFoldersQuery.RelatedFolderEdition>? = null

      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          // The same c_2 wrapping is rebuilt in toJson; changing one side and not the other would
          // make reading and writing use different adapters.
          0 -> relatedFolderEditions = c_2.a(c_2.c(RelatedFolderEdition, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing relatedFolderEditions is not passed on as null: the elvis hands the reader and
      // the field name to kd_2.a instead.
      return RelatedFoldersQuery.FolderEdition(
        relatedFolderEditions = relatedFolderEditions ?: kd_2.a(reader, "relatedFolderEditions")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RelatedFoldersQuery.FolderEdition) {
      writer.V("relatedFolderEditions")
      c_2.a(c_2.c(RelatedFolderEdition, true)).B(writer, customScalarAdapters, value.relatedFolderEditions)
    }

  }

  object RelatedFolderEdition : Adapter<RelatedFoldersQuery.RelatedFolderEdition> {
    val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RelatedFoldersQuery.RelatedFolderEdition {
      var __typename: String? = null

      while (true) {
        when (reader.D0(RESPONSE_NAMES)) {
          0 -> __typename = c_2.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The fragment is read from the start of the same object
      reader.S()
      // The fragment is typed non-null and has no fallback, unlike __typename.
      val folderEditionFragment: FolderEditionFragment = FolderEditionFragmentImpl_ResponseAdapter.FolderEditionFragment.fromJson(reader, customScalarAdapters)

      return RelatedFoldersQuery.RelatedFolderEdition(
        __typename ?: kd_2.a(reader, "__typename"),
        folderEditionFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RelatedFoldersQuery.RelatedFolderEdition) {
      writer.V("__typename")
      c_2.a.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields follow __typename in the same object, with no key of their own,
      // matching how fromJson reads them from the same object.
      FolderEditionFragmentImpl_ResponseAdapter.FolderEditionFragment.toJson(writer, customScalarAdapters, value.folderEditionFragment)
    }

  }
}
