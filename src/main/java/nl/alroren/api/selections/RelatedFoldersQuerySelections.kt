/*
 * Selects a folder edition's related editions: folderEdition holds relatedFolderEditions, and each
 * related edition carries __typename plus the shared FolderEdition fragment selections. Lists are
 * declared innermost first, so each one is set before the list that nests it.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.m
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.fragment.selections.FolderEditionFragmentSelections
import nl.alroren.api.type.FolderEdition
import nl.alroren.api.type.GraphQLString

object RelatedFoldersQuerySelections {
  /**
   * The edition's fields come from FolderEditionFragmentSelections.__root, so changes there also
   * apply here.
   */
  private val __relatedFolderEditions: List<CompiledSelection> = listOf(
    l(
      "__typename",
      n_2.b(GraphQLString.type),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    m(
      "FolderEdition",
      listOf("FolderEdition"),
      emptyList(),
      FolderEditionFragmentSelections.__root
    )
  )

  private val __folderEdition: List<CompiledSelection> = listOf(
    l(
      "relatedFolderEditions",
      n_2.b(n_2.a(n_2.b(FolderEdition.type))),
      emptyList(),
      listOf(b_2(5)),
      __relatedFolderEditions
    )
  )

  val __root: List<CompiledSelection> = listOf(
    l(
      "folderEdition",
      FolderEdition.type,
      emptyList(),
      listOf(b_2(5)),
      __folderEdition
    )
  )
}
