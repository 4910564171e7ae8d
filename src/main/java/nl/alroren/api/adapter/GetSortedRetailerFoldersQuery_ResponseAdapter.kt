/*
 * Converts a GraphQL response between JSON and the GetSortedRetailerFoldersQuery model, using one
 * adapter object per level of nesting. Data holds an optional retailerCategory, which holds a list
 * of folders; each folder holds a list of versions, and each version has an id and an optional
 * folderEdition that may name a retailer by id. Each fromJson reads the fields of one object,
 * hands nested values to the adapter for the next level down, and builds the model once its loop
 * ends. Each toJson writes the same names in a fixed order but opens and closes no object itself,
 * so its caller must do that.
 */
package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.GetSortedRetailerFoldersQuery
import app.util2.JsonFieldErrors

@Suppress(
  "DEPRECATION",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "CAST_NEVER_SUCCEEDS",
)
object GetSortedRetailerFoldersQuery_ResponseAdapter {
  object Data : Adapter<GetSortedRetailerFoldersQuery.Data> {
    /**
     * Field names are matched by position, so the branches in fromJson must follow the order of
     * this list.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "retailerCategory"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSortedRetailerFoldersQuery.Data {
      var retailerCategory: GetSortedRetailerFoldersQuery.RetailerCategory? = null

      // selectName gives the position in RESPONSE_NAMES of the next field, and any other result
      // ends the loop, so a field that never appears leaves its variable null.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nested object goes to the RetailerCategory adapter below. There is no
          // missing-field check, so an absent retailerCategory yields a Data whose
          // retailerCategory is null.
          0 -> retailerCategory = Adapters.nullable(Adapters.nullability(RetailerCategory, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSortedRetailerFoldersQuery.Data(
        retailerCategory = retailerCategory
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetSortedRetailerFoldersQuery.Data) {
      writer.name("retailerCategory")
      Adapters.nullable(Adapters.nullability(RetailerCategory, false)).toJson(writer, customScalarAdapters, value.retailerCategory)
    }
  }

  object RetailerCategory : Adapter<GetSortedRetailerFoldersQuery.RetailerCategory> {
    val RESPONSE_NAMES: List<String> = listOf(
      "folders"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSortedRetailerFoldersQuery.RetailerCategory {
      var folders: List<GetSortedRetailerFoldersQuery.Folder>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The Folder adapter below reads each element of the folders array. If the key appears
          // twice, the later array replaces the earlier one.
          0 -> folders = Adapters.list(Adapters.nullability(Folder, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Unlike retailerCategory, folders is required: if it is absent,
      // JsonFieldErrors.throwMissingField is called with the field name, and if that call
      // returned, the !! below would still fail with a NullPointerException.
      if (folders == null) {
        JsonFieldErrors.throwMissingField(reader, "folders")
      }

      return GetSortedRetailerFoldersQuery.RetailerCategory(
        folders = folders!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetSortedRetailerFoldersQuery.RetailerCategory) {
      writer.name("folders")
      Adapters.list(Adapters.nullability(Folder, false)).toJson(writer, customScalarAdapters, value.folders)
    }
  }

  object Folder : Adapter<GetSortedRetailerFoldersQuery.Folder> {
    val RESPONSE_NAMES: List<String> = listOf(
      "versions"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSortedRetailerFoldersQuery.Folder {
      var versions: List<GetSortedRetailerFoldersQuery.Version>? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> versions = Adapters.list(Adapters.nullability(Version, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // This applies the same required-field rule as folders in RetailerCategory, one level
      // deeper.
      if (versions == null) {
        JsonFieldErrors.throwMissingField(reader, "versions")
      }

      return GetSortedRetailerFoldersQuery.Folder(
        versions = versions!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetSortedRetailerFoldersQuery.Folder) {
      writer.name("versions")
      Adapters.list(Adapters.nullability(Version, false)).toJson(writer, customScalarAdapters, value.versions)
    }
  }

  object Version : Adapter<GetSortedRetailerFoldersQuery.Version> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "folderEdition"
    )

    /**
     * For example, with {"id":"v1","folderEdition":{...}}, selectName returns 0 and id becomes
     * "v1", then returns 1 and the object goes to FolderEdition, then the loop ends and a Version
     * with id "v1" is returned. With {"folderEdition":{...}} alone, id stays null and the check
     * below fails.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSortedRetailerFoldersQuery.Version {
      var id: String? = null
      var folderEdition: GetSortedRetailerFoldersQuery.FolderEdition? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> folderEdition = Adapters.nullable(Adapters.nullability(FolderEdition, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id is checked, so folderEdition may stay null.
      if (id == null) {
        JsonFieldErrors.throwMissingField(reader, "id")
      }

      return GetSortedRetailerFoldersQuery.Version(
        id = id!!,
        folderEdition = folderEdition
      )
    }

    /**
     * Keys are written as id then folderEdition, matching RESPONSE_NAMES, and a null folderEdition
     * is still handed to its adapter rather than skipped.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetSortedRetailerFoldersQuery.Version) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("folderEdition")
      Adapters.nullable(Adapters.nullability(FolderEdition, false)).toJson(writer, customScalarAdapters, value.folderEdition)
    }
  }

  object FolderEdition : Adapter<GetSortedRetailerFoldersQuery.FolderEdition> {
    val RESPONSE_NAMES: List<String> = listOf(
      "retailer"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSortedRetailerFoldersQuery.FolderEdition {
      var retailer: GetSortedRetailerFoldersQuery.Retailer? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Like retailerCategory, retailer has no missing-field check, so an absent field leaves
          // it null in FolderEdition.
          0 -> retailer = Adapters.nullable(Adapters.nullability(Retailer, false)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetSortedRetailerFoldersQuery.FolderEdition(
        retailer = retailer
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetSortedRetailerFoldersQuery.FolderEdition) {
      writer.name("retailer")
      Adapters.nullable(Adapters.nullability(Retailer, false)).toJson(writer, customScalarAdapters, value.retailer)
    }
  }

  object Retailer : Adapter<GetSortedRetailerFoldersQuery.Retailer> {
    val RESPONSE_NAMES: List<String> = listOf(
      "id"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetSortedRetailerFoldersQuery.Retailer {
      var id: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // The retailer's id is required, just like the id of a Version.
      if (id == null) {
        JsonFieldErrors.throwMissingField(reader, "id")
      }

      return GetSortedRetailerFoldersQuery.Retailer(
        id = id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: GetSortedRetailerFoldersQuery.Retailer) {
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
