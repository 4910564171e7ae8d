/*
 * Converts the paged folderSearch query response between JSON and the FolderSearchQuery model
 * classes. Data reads the single folderSearch object through FolderSearch, which gathers the edges
 * list, the pageInfo object and the optional totalCount. Edge reads each edge by taking
 * __typename, rewinding and letting the FolderEdge fragment adapter read the same JSON object.
 * PageInfo reads the hasNextPage flag and the endCursor. Each toJson mirrors its fromJson and
 * writes the fields in a fixed order.
 */
package nl.alroren.api.adapter

import assertions.throwMissingField
import graphql.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.FolderSearchQuery
import nl.alroren.api.fragment.FolderEdgeFragment
import nl.alroren.api.fragment.FolderEdgeFragmentImpl_ResponseAdapter

object FolderSearchQuery_ResponseAdapter {
  object Data : Adapter<FolderSearchQuery.Data> {
    public val RESPONSE_NAMES: List<String> = listOf("folderSearch")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FolderSearchQuery.Data {
      var _folderSearch: FolderSearchQuery.FolderSearch? = null
      while (true) {
        // Any index other than 0 stops the loop. If folderSearch never matched, the null is turned
        // into a throwMissingField call below.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _folderSearch = Adapters.obj(FolderSearch,
              false).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return FolderSearchQuery.Data(
        folderSearch = _folderSearch ?: throwMissingField(reader, "folderSearch")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FolderSearchQuery.Data
    ) {
      writer.name("folderSearch")
      Adapters.obj(FolderSearch, false).toJson(writer, customScalarAdapters, value.folderSearch)
    }
  }

  object FolderSearch : Adapter<FolderSearchQuery.FolderSearch> {
    /**
     * Positions in this list are the indices selectName returns, so the branches below must keep
     * the same order: edges is 0, pageInfo is 1 and totalCount is 2.
     */
    public val RESPONSE_NAMES: List<String> = listOf("edges", "pageInfo", "totalCount")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FolderSearchQuery.FolderSearch {
      var _edges: List<FolderSearchQuery.Edge>? = null
      var _pageInfo: FolderSearchQuery.PageInfo? = null
      var _totalCount: Int? = null
      while (true) {
        // Matching is by name, so JSON that sends totalCount before edges still fills the right
        // variable, because selectName yields 2 for it.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Edge, whose fromJson rewinds the reader, is wrapped with true. PageInfo and
          // FolderSearch, which do not rewind, are wrapped with false.
          0 -> _edges = Adapters.list(Adapters.obj(Edge,
              true)).fromJson(reader, customScalarAdapters)
          1 -> _pageInfo = Adapters.obj(PageInfo,
              false).fromJson(reader, customScalarAdapters)
          2 -> _totalCount = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // edges and pageInfo are required and go to throwMissingField when absent. totalCount is
      // nullable and simply stays null, for example when the response omits it.
      return FolderSearchQuery.FolderSearch(
        edges = _edges ?: throwMissingField(reader, "edges"),
        pageInfo = _pageInfo ?: throwMissingField(reader, "pageInfo"),
        totalCount = _totalCount
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FolderSearchQuery.FolderSearch
    ) {
      writer.name("edges")
      Adapters.list(Adapters.obj(Edge, true)).toJson(writer, customScalarAdapters, value.edges)

      writer.name("pageInfo")
      Adapters.obj(PageInfo, false).toJson(writer, customScalarAdapters, value.pageInfo)

      // totalCount is written even when it is null, through the nullable adapter, so every written
      // value carries all three names.
      writer.name("totalCount")
      Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalCount)
    }
  }

  object Edge : Adapter<FolderSearchQuery.Edge> {
    public val RESPONSE_NAMES: List<String> = listOf("__typename")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FolderSearchQuery.Edge {
      var __typename: String? = null
      var folderEdgeFragment: FolderEdgeFragment? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again from its start for the fragment fields.
      reader.rewind()
      folderEdgeFragment =
          FolderEdgeFragmentImpl_ResponseAdapter.FolderEdgeFragment.fromJson(reader,
          customScalarAdapters)
      // Only __typename is checked for presence here; folderEdgeFragment is stored as the fragment
      // adapter returned it.
      return FolderSearchQuery.Edge(
        __typename = __typename ?: throwMissingField(reader, "__typename"),
        folderEdgeFragment = folderEdgeFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FolderSearchQuery.Edge
    ) {
      writer.name("__typename")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written before this call, so the fragment's fields go into the edge object next
      // to __typename.
      FolderEdgeFragmentImpl_ResponseAdapter.FolderEdgeFragment.toJson(writer, customScalarAdapters,
          value.folderEdgeFragment)
    }
  }

  object PageInfo : Adapter<FolderSearchQuery.PageInfo> {
    public val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "endCursor")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FolderSearchQuery.PageInfo {
      var _hasNextPage: Boolean? = null
      var _endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _hasNextPage = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _endCursor = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both paging fields are required, so a page without endCursor ends in throwMissingField
      // instead of yielding a null cursor.
      return FolderSearchQuery.PageInfo(
        hasNextPage = _hasNextPage ?: throwMissingField(reader, "hasNextPage"),
        endCursor = _endCursor ?: throwMissingField(reader, "endCursor")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: FolderSearchQuery.PageInfo
    ) {
      writer.name("hasNextPage")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

      writer.name("endCursor")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }
  }
}
