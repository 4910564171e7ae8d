/*
 * Describes, as nested lists of compiled selections, the shape of a query rooted at the
 * retailerByPermaname field. That field returns a nullable Retailer, which carries the shared
 * Retailer fragment fields, its folders, and an optional category with that category's aisles.
 * __root is the only public entry, and it refers down through the private lists. Each child list
 * is declared above the list that embeds it, because object properties are initialized from top to
 * bottom. Each object-typed level asks for __typename next to an inline fragment whose type
 * condition names exactly one type.
 */
package nl.alroren.api.selections

import app.counter.FloatHashing
import com.apollographql.apollo.api.CompiledField
import graphqlapi.CompiledArgument
import graphql.CompiledField
import graphqlapi.InlineFragment
import graphqlapi.list
import graphqlapi.notNull
import nl.alroren.api.fragment.selections.AisleFragmentSelections
import nl.alroren.api.fragment.selections.FolderEditionFragmentSelections
import nl.alroren.api.fragment.selections.RetailerFragmentSelections
import nl.alroren.api.type.Aisle
import nl.alroren.api.type.FolderEdition
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.Retailer
import nl.alroren.api.type.RetailerCategory
import com.apollographql.apollo.api.CompiledSelection

object RetailerByPermanameQuerySelections {
  /**
   * Selections for each FolderEdition in the folders list; its fields come from
   * FolderEditionFragmentSelections.__root, so a change to that fragment changes this query too.
   */
  private val __folders: List<CompiledSelection> = listOf(
    CompiledField(
      name = "__typename",
      type = GraphQLString.type.notNull(),
      condition = emptyList(),
      arguments = emptyList(),
      selections = emptyList()
    ),
    InlineFragment(
      typeCondition = "FolderEdition",
      possibleTypes = listOf("FolderEdition"),
      condition = emptyList(),
      selections = FolderEditionFragmentSelections.__root
    )
  )

  private val __aisles: List<CompiledSelection> = listOf(
    CompiledField(
      name = "__typename",
      type = GraphQLString.type.notNull(),
      condition = emptyList(),
      arguments = emptyList(),
      selections = emptyList()
    ),
    InlineFragment(
      typeCondition = "Aisle",
      possibleTypes = listOf("Aisle"),
      condition = emptyList(),
      selections = AisleFragmentSelections.__root
    )
  )

  /**
   * The category asks only for its aisles, typed as a non-null list of non-null Aisle items, so a
   * category present in the response must carry a list, which may be empty.
   */
  private val __category: List<CompiledSelection> = listOf(
    CompiledField(
      name = "aisles",
      type = Aisle.type.notNull().list().notNull(),
      condition = emptyList(),
      arguments = emptyList(),
      selections = __aisles
    )
  )

  /**
   * The folders and category fields sit beside the Retailer inline fragment rather than inside it,
   * so they are requested whether or not the fragment's type condition matches.
   */
  private val __retailerByPermaname: List<CompiledSelection> = listOf(
    CompiledField(
      name = "__typename",
      type = GraphQLString.type.notNull(),
      condition = emptyList(),
      arguments = emptyList(),
      selections = emptyList()
    ),
    InlineFragment(
      typeCondition = "Retailer",
      possibleTypes = listOf("Retailer"),
      condition = emptyList(),
      selections = RetailerFragmentSelections.__root
    ),
    CompiledField(
      name = "folders",
      type = FolderEdition.type.notNull().list().notNull(),
      condition = emptyList(),
      arguments = emptyList(),
      selections = __folders
    ),
    CompiledField(
      name = "category",
      type = RetailerCategory.type,
      condition = emptyList(),
      arguments = emptyList(),
      selections = __category
    )
  )

  /**
   * The root field is a nullable Retailer, so a permaname with no match can come back as null. Its
   * arguments are the only non-empty argument list in this file, and
   * FloatHashing.variableArguments builds them from the strings shown.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "retailerByPermaname",
      type = Retailer.type,
      condition = emptyList(),
      arguments = FloatHashing.variableArguments(CompiledArgument.Companion, "permaname", "name",
          "arguments"),
      selections = __retailerByPermaname
    )
  )
}
