/*
 * Describes a query for one retailer, returning a nullable Retailer with the shared Retailer
 * fragment fields, its folders, and its optional category with that category's aisles. Its nested
 * selections repeat those of RetailerByPermanameQuerySelections; only the root field name and
 * argument strings differ. The private lists are declared bottom-up, so each one is ready when the
 * list above it in the tree is built.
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

object RetailerQuerySelections {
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

  /**
   * Aisle items carry __typename and the Aisle fragment, mirroring the folders list above.
   */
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
   * category is typed as a nullable RetailerCategory, so its aisles are read only when a category
   * is present in the response.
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

  private val __retailer: List<CompiledSelection> = listOf(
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
   * The nullable root field lets a missing retailer come back as null. Its arguments, built by
   * FloatHashing.variableArguments, are the only non-empty argument list in this file.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "retailer",
      type = Retailer.type,
      condition = emptyList(),
      arguments = FloatHashing.variableArguments(CompiledArgument.Companion, "retailerId", "name",
          "arguments"),
      selections = __retailer
    )
  )
}
