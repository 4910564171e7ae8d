/*
 * Describes, as nested lists of Apollo CompiledSelection values, the field tree that the
 * home-folders query reads: folderSearch at the root, then its edges, pageInfo and totalCount,
 * with each edge's fields supplied by FolderEdgeFragmentSelections. Each child list sits above the
 * parent that takes it as its last argument, because an object's properties initialize top to
 * bottom and a parent reads its child list when it is built. Only __root is public; the other
 * lists exist to be nested into it.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.m
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.fragment.selections.FolderEdgeFragmentSelections
import nl.alroren.api.type.FolderConnection
import nl.alroren.api.type.FolderEdge
import nl.alroren.api.type.GraphQLBoolean
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLInt
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.PageInfo

object GetHomeFoldersQuerySelections {
  /**
   * Each edge reads __typename next to the FolderEdge entry, so the edge's own fields live in the
   * fragment's tree and change whenever that fragment changes.
   */
  private val __edges: List<CompiledSelection> = listOf(
    l(
        "__typename",
        n_2.b(GraphQLString.type),
        emptyList(),
        emptyList(),
        emptyList()
    ),
    m(
            "FolderEdge",
            listOf("FolderEdge"),
            emptyList(),
            FolderEdgeFragmentSelections.__root
    ))

  private val __pageInfo: List<CompiledSelection> = listOf(
    l(
        "hasNextPage",
        n_2.b(GraphQLBoolean.type),
        emptyList(),
        emptyList(),
        emptyList()
    ),
    l(
        "endCursor",
        n_2.b(GraphQLID.type),
        emptyList(),
        emptyList(),
        emptyList()
    ))

  private val __folderSearch: List<CompiledSelection> = listOf(
    l(
        "edges",
        n_2.b(n_2.a(n_2.b(FolderEdge.type))),
        emptyList(),
        emptyList(),
        __edges
    ),
    l(
        "pageInfo",
        n_2.b(PageInfo.type),
        emptyList(),
        emptyList(),
        __pageInfo
    ),
    l(
        "totalCount",
        GraphQLInt.type,
        emptyList(),
        emptyList(),
        emptyList()
    ))

  val __root: List<CompiledSelection> = listOf(
    l(
        "folderSearch",
        n_2.b(FolderConnection.type),
        emptyList(),
        // "first" (variable limit) and "optionFilters" (Folder visibleOnScreens home)
        listOf(b_2(5), b_2(5)),
        __folderSearch
    ))
}
