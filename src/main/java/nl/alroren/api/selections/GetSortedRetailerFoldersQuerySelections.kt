/*
 * Selects, for one retailer category, its folders and each folder's versions down to the retailer
 * id, as nested Apollo CompiledSelection lists. Each of the three argument-bearing levels passes a
 * one-element argument list beside its child list. The lists run from leaf to root so that each
 * child is initialized before the parent that holds it.
 */
package nl.alroren.api.selections

import eg.b_2
import eg.l
import eg.n_2
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.FolderEdition
import nl.alroren.api.type.FolderVersion
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.Retailer
import nl.alroren.api.type.RetailerCategory

object GetSortedRetailerFoldersQuerySelections {
  private val __retailer: List<CompiledSelection> = listOf(
    l(
        "id",
        n_2.b(GraphQLID.type),
        emptyList(),
        emptyList(),
        emptyList()
    ))

  private val __folderEdition: List<CompiledSelection> = listOf(
    l(
        "retailer",
        Retailer.type,
        emptyList(),
        emptyList(),
        __retailer
    ))

  /**
   * A version reads its own id and, through folderEdition, only the retailer id from __retailer,
   * so nothing else about the retailer reaches the caller.
   */
  private val __versions: List<CompiledSelection> = listOf(
    l(
        "id",
        n_2.b(GraphQLID.type),
        emptyList(),
        emptyList(),
        emptyList()
    ),
    l(
        "folderEdition",
        FolderEdition.type,
        emptyList(),
        emptyList(),
        __folderEdition
    ))

  private val __folders: List<CompiledSelection> = listOf(
    l(
        "versions",
        n_2.b(n_2.a(n_2.b(FolderVersion.type))),
        emptyList(),
        // "postalCode" argument
        listOf(b_2(5)),
        __versions
    ))

  private val __retailerCategory: List<CompiledSelection> = listOf(
    l(
        "folders",
        n_2.b(n_2.a(n_2.b(FolderEdition.type))),
        emptyList(),
        // "orderByRelevance" argument
        listOf(b_2(5)),
        __folders
    ))

  val __root: List<CompiledSelection> = listOf(
    l(
        "retailerCategory",
        RetailerCategory.type,
        emptyList(),
        // "retailerCategoryId" argument
        listOf(b_2(5)),
        __retailerCategory
    ))
}
