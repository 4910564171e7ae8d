/*
 * Describes the response shape of a localFolders query as nested Apollo CompiledSelection lists.
 * The root entry names the localFolders field and passes two argument entries. Each element of
 * localFolders selects folderEdition, and that edition carries __typename plus the fields of
 * FolderEditionFragmentSelections. Kotlin runs object initialisers top to bottom and each list
 * reads the ones above it, so the declaration order must stay as it is.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.m
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.fragment.selections.FolderEditionFragmentSelections
import nl.alroren.api.type.FolderEdition
import nl.alroren.api.type.FolderVersion
import nl.alroren.api.type.GraphQLString

public object LocalFoldersQuerySelections {
  /**
   * The string "FolderEdition" and the list holding it are passed together with
   * FolderEditionFragmentSelections.__root, which reuses the shared fragment list instead of
   * repeating its fields here.
   */
  private val __folderEdition: List<CompiledSelection> = listOf(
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

  /**
   * Only folderEdition is read from each local folder, and its sub-selection is the
   * __folderEdition list above.
   */
  private val __localFolders: List<CompiledSelection> = listOf(
    l(
      "folderEdition",
      FolderEdition.type,
      emptyList(),
      emptyList(),
      __folderEdition
    )
  )

  /**
   * The type argument wraps FolderVersion.type in three nested n_2 calls, and the two b_2(5)
   * entries line up one to one with the two argument names listed below.
   */
  public val __root: List<CompiledSelection> = listOf(
    l(
      "localFolders",
      n_2.b(n_2.a(n_2.b(FolderVersion.type))),
      emptyList(),
      // arguments: distance, postalCode
      listOf(
        b_2(5),
        b_2(5)
      ),
      __localFolders
    )
  )
}
