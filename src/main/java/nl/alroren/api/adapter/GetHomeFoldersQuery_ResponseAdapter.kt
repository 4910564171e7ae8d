/*
 * Converts the JSON response of GetHomeFoldersQuery into its Kotlin model and back, with one
 * nested adapter object per level of the response. Parsing starts in Data, which hands the
 * folderSearch object to FolderSearch, and FolderSearch reads a list of Edge entries and a
 * PageInfo. Each fromJson loops on selectName until it returns an index with no branch, so keys
 * may arrive in any order. It then builds the model and passes each absent required field to
 * JsonFieldErrors.missingField. Each toJson writes the same keys in a fixed order.
 */
package nl.alroren.api.adapter

import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.GetHomeFoldersQuery
import nl.alroren.api.fragment.FolderEdgeFragmentImpl_ResponseAdapter
import app.util2.JsonFieldErrors

object GetHomeFoldersQuery_ResponseAdapter {
  object Data : Adapter<GetHomeFoldersQuery.Data> {
    /**
     * The position of each name in this list is the index selectName returns, so it must stay in
     * step with the when branches below.
     */
    val RESPONSE_NAMES: List<String> = listOf("folderSearch")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeFoldersQuery.Data {
      var _folderSearch: GetHomeFoldersQuery.FolderSearch? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _folderSearch = Adapters.obj(FolderSearch, false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // folderSearch is required, so if the loop ended without seeing it, the null goes to
      // missingField rather than into the constructor.
      return GetHomeFoldersQuery.Data(
        folderSearch = _folderSearch ?: JsonFieldErrors.missingField(reader, "folderSearch")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomeFoldersQuery.Data) {
      writer.name("folderSearch")
      Adapters.obj(FolderSearch, false).toJson(writer, customScalarAdapters, value.folderSearch)
    }
  }

  object Edge : Adapter<GetHomeFoldersQuery.Edge> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    /**
     * Edge reads only __typename itself; the other fields of the same JSON object belong to the
     * folder edge fragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeFoldersQuery.Edge {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Go back to the start of the object so the fragment adapter reads it as well.
      reader.rewind()
      // The fragment adapter starts from the rewound position, so it sees the whole edge object,
      // including __typename, not just what is left after the loop.
      val _folderEdgeFragment = FolderEdgeFragmentImpl_ResponseAdapter.FolderEdgeFragment.fromJson(reader, customScalarAdapters)
      return GetHomeFoldersQuery.Edge(
        __typename = __typename ?: JsonFieldErrors.missingField(reader, "__typename"),
        folderEdgeFragment = _folderEdgeFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomeFoldersQuery.Edge) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name is written before the fragment, so its fields go into the same JSON object as
      // __typename rather than a nested one, mirroring how fromJson reads both from one object.
      FolderEdgeFragmentImpl_ResponseAdapter.FolderEdgeFragment.toJson(writer, customScalarAdapters, value.folderEdgeFragment)
    }
  }

  object FolderSearch : Adapter<GetHomeFoldersQuery.FolderSearch> {
    val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo", "totalCount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeFoldersQuery.FolderSearch {
      var _edges: List<GetHomeFoldersQuery.Edge>? = null
      var _pageInfo: GetHomeFoldersQuery.PageInfo? = null
      var _totalCount: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // For example, {"totalCount":3,"edges":[...],"pageInfo":{...}} makes selectName return
          // 2, then 0, then 1, giving the same result as the declared order. Edge is the only
          // adapter here wrapped with true, which matches its use of rewind.
          0 -> _edges = Adapters.list(Adapters.obj(Edge, true)).fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = Adapters.obj(PageInfo, false).fromJson(reader, customScalarAdapters)
          // totalCount alone may be null or absent; it passes straight through as null, while
          // edges and pageInfo are required below.
          2 -> _totalCount = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return GetHomeFoldersQuery.FolderSearch(
        edges = _edges ?: JsonFieldErrors.missingField(reader, "edges"),
        pageInfo = _pageInfo ?: JsonFieldErrors.missingField(reader, "pageInfo"),
        totalCount = _totalCount
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomeFoldersQuery.FolderSearch) {
      writer.name("edges")
      Adapters.list(Adapters.obj(Edge, true)).toJson(writer, customScalarAdapters, value.edges)
      writer.name("pageInfo")
      Adapters.obj(PageInfo, false).toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("totalCount")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  object PageInfo : Adapter<GetHomeFoldersQuery.PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHomeFoldersQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      var _endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endCursor = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both paging fields are required here; unlike totalCount, endCursor is read with the
      // non-nullable StringAdapter.
      return GetHomeFoldersQuery.PageInfo(
        hasNextPage = _hasNextPage ?: JsonFieldErrors.missingField(reader, "hasNextPage"),
        endCursor = _endCursor ?: JsonFieldErrors.missingField(reader, "endCursor")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHomeFoldersQuery.PageInfo) {
      writer.name("hasNextPage")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("endCursor")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }
}
