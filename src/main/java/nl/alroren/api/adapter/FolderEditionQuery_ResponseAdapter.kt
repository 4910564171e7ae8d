/*
 * Converts the JSON response of a folder edition lookup to and from FolderEditionQuery objects.
 * Data reads an optional folderEdition through FolderEdition, which requires a versions list, and
 * Version reads each element of that list and requires an id. Each fromJson gathers recognised
 * keys into locals until selectName yields some other result, then builds its object. Each toJson
 * writes the same keys as bare name/value pairs and leaves the enclosing object to the caller.
 */
package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.FolderEditionQuery
import app.util2.JsonFieldErrors

public object FolderEditionQuery_ResponseAdapter {
  public object Data : Adapter<FolderEditionQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("folderEdition")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FolderEditionQuery.Data {
      // If "folderEdition" is absent, the local stays null and Data is returned with a null
      // folderEdition, without any missing-field check.
      var _folderEdition: FolderEditionQuery.FolderEdition? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _folderEdition =
              Adapters.nullable(Adapters.nonNull(FolderEdition, false)).fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return FolderEditionQuery.Data(
        folderEdition = _folderEdition
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FolderEditionQuery.Data,
    ) {
      writer.name("folderEdition")
      Adapters.nullable(Adapters.nonNull(FolderEdition, false)).toJson(writer, customScalarAdapters,
          value.folderEdition)
    }
  }

  public object FolderEdition : Adapter<FolderEditionQuery.FolderEdition> {
    public val RESPONSE_NAMES: List<String> = listOf("versions")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FolderEditionQuery.FolderEdition {
      // versions is required, and a response with "versions": [] still meets the requirement,
      // since only a null local reaches JsonFieldErrors.throwMissingField.
      var _versions: List<FolderEditionQuery.Version>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _versions =
              Adapters.list(Adapters.nonNull(Version, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FolderEditionQuery.FolderEdition(
        versions = _versions ?: JsonFieldErrors.throwMissingField(reader, "versions")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FolderEditionQuery.FolderEdition,
    ) {
      writer.name("versions")
      Adapters.list(Adapters.nonNull(Version, false)).toJson(writer, customScalarAdapters, value.versions)
    }
  }

  public object Version : Adapter<FolderEditionQuery.Version> {
    public val RESPONSE_NAMES: List<String> = listOf("id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FolderEditionQuery.Version {
      // If "id" repeats inside one object, the later value overwrites the earlier one, because
      // each match simply reassigns the local.
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FolderEditionQuery.Version(
        id = _id ?: JsonFieldErrors.throwMissingField(reader, "id")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FolderEditionQuery.Version,
    ) {
      // The writer needs a name before each value, so the name and value calls must stay paired in
      // this order.
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
