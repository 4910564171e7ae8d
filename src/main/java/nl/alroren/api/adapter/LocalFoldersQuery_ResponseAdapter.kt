/*
 * Converts the LocalFoldersQuery response between JSON and its Kotlin classes, nested as Data, a
 * list of LocalFolder, and an optional FolderEdition per folder. Each fromJson keeps one local per
 * name in RESPONSE_NAMES and loops while selectName matches a name. It then builds the object,
 * sending any required local still null to JsonFieldErrors.throwMissingField. FolderEdition reads
 * its __typename, rewinds the reader and passes the same object to the FolderEditionFragment
 * adapter. Each toJson writes the same keys in the same nesting.
 */
package nl.alroren.api.adapter

import app.util2.JsonFieldErrors
import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.LocalFoldersQuery
import nl.alroren.api.fragment.FolderEditionFragmentImpl_ResponseAdapter

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object LocalFoldersQuery_ResponseAdapter {

  object Data : Adapter<LocalFoldersQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("localFolders")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalFoldersQuery.Data {
      var localFolders: List<LocalFoldersQuery.LocalFolder>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> localFolders = Adapters.list(Adapters.objectAdapter(LocalFolder, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // localFolders is required: if its key never matched, the local is still null and the Elvis
      // branch reaches throwMissingField.
      return LocalFoldersQuery.Data(
        localFolders = localFolders ?: JsonFieldErrors.throwMissingField(reader, "localFolders")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalFoldersQuery.Data) {
      writer.name("localFolders")
      Adapters.list(Adapters.objectAdapter(LocalFolder, false)).writeList(writer, customScalarAdapters, value.localFolders)
    }
  }

  object LocalFolder : Adapter<LocalFoldersQuery.LocalFolder> {
    val RESPONSE_NAMES: List<String> = listOf("folderEdition")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalFoldersQuery.LocalFolder {
      var folderEdition: LocalFoldersQuery.FolderEdition? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The objectAdapter flag is true only where FolderEdition is wrapped, and
          // FolderEdition.fromJson is the adapter that calls reader.rewind(); Adapters.nullable
          // lets the field be null.
          0 -> folderEdition = Adapters.nullable(Adapters.objectAdapter(FolderEdition, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // There is no missing-field check here, so an absent folderEdition key simply leaves the
      // value null.
      return LocalFoldersQuery.LocalFolder(
        folderEdition = folderEdition
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalFoldersQuery.LocalFolder) {
      writer.name("folderEdition")
      Adapters.nullable(Adapters.objectAdapter(FolderEdition, true)).toJson(writer, customScalarAdapters, value.folderEdition)
    }
  }

  object FolderEdition : Adapter<LocalFoldersQuery.FolderEdition> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalFoldersQuery.FolderEdition {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Go back to the start of the object so the fragment adapter reads the same fields
      reader.rewind()
      // This runs after the rewind, so the fragment adapter starts again from the first key of the
      // same object, including the __typename already read above.
      val folderEditionFragment = FolderEditionFragmentImpl_ResponseAdapter.FolderEditionFragment.fromJson(reader, customScalarAdapters)
      return LocalFoldersQuery.FolderEdition(
        __typename = __typename ?: JsonFieldErrors.throwMissingField(reader, "__typename"),
        folderEditionFragment = folderEditionFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalFoldersQuery.FolderEdition) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same JSON object right after __typename, under
      // no key of their own, which mirrors fromJson reading both from one object.
      FolderEditionFragmentImpl_ResponseAdapter.FolderEditionFragment.toJson(writer, customScalarAdapters, value.folderEditionFragment)
    }
  }
}
