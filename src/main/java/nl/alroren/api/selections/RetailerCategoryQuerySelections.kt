/*
 * Describes a query for one retailerCategory, returned as a nullable RetailerCategory with its id,
 * its name and three non-null lists: folders, retailers and aisles. Each list's items carry
 * __typename plus an inline fragment whose fields come from the shared FolderEdition, Retailer and
 * Aisle fragment selections, so edits to those fragments reach this query. The three item lists
 * are declared before __retailerCategory, and that list before __root. This order is needed
 * because object properties initialize top to bottom and each list is built from the ones above
 * it.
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
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.Retailer
import nl.alroren.api.type.RetailerCategory
import com.apollographql.apollo.api.CompiledSelection

object RetailerCategoryQuerySelections {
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
   * Retailer fragment fields for each retailer in the category; here the Retailer fragment is
   * reached through the category rather than at the root.
   */
  private val __retailers: List<CompiledSelection> = listOf(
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
    )
  )

  /**
   * Aisles sit directly on the category here and follow the same __typename-plus-fragment pattern
   * as folders and retailers.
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
   * id and name are scalars with no sub-selections, and only the three object lists take nested
   * selections. Every field at this level is non-null apart from the category itself.
   */
  private val __retailerCategory: List<CompiledSelection> = listOf(
    CompiledField(
      name = "id",
      type = GraphQLID.type.notNull(),
      condition = emptyList(),
      arguments = emptyList(),
      selections = emptyList()
    ),
    CompiledField(
      name = "name",
      type = GraphQLString.type.notNull(),
      condition = emptyList(),
      arguments = emptyList(),
      selections = emptyList()
    ),
    CompiledField(
      name = "folders",
      type = FolderEdition.type.notNull().list().notNull(),
      condition = emptyList(),
      arguments = emptyList(),
      selections = __folders
    ),
    CompiledField(
      name = "retailers",
      type = Retailer.type.notNull().list().notNull(),
      condition = emptyList(),
      arguments = emptyList(),
      selections = __retailers
    ),
    CompiledField(
      name = "aisles",
      type = Aisle.type.notNull().list().notNull(),
      condition = emptyList(),
      arguments = emptyList(),
      selections = __aisles
    )
  )

  /**
   * The root field is nullable, so an unknown category id can yield null instead of a category.
   * Its arguments are the only non-empty argument list in the file.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "retailerCategory",
      type = RetailerCategory.type,
      condition = emptyList(),
      arguments = FloatHashing.variableArguments(CompiledArgument.Companion, "retailerCategoryId",
          "name", "arguments"),
      selections = __retailerCategory
    )
  )
}
