/*
 * Describes a query for one retailer, a nullable Retailer returned from the root field. It selects
 * the shared Retailer fragment fields plus the retailer's folders, and each folder is read through
 * the FolderEdition fragment. __root embeds __retailer, which embeds __folders, and the
 * declaration order matches the order in which the object initializes them.
 */
package nl.alroren.api.selections

import app.counter.FloatHashing
import com.apollographql.apollo.api.CompiledField
import graphqlapi.CompiledArgument
import graphql.CompiledField
import graphqlapi.InlineFragment
import graphqlapi.list
import graphqlapi.notNull
import nl.alroren.api.fragment.selections.FolderEditionFragmentSelections
import nl.alroren.api.fragment.selections.RetailerFragmentSelections
import nl.alroren.api.type.FolderEdition
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.Retailer
import com.apollographql.apollo.api.CompiledSelection

object RetailerFoldersQuerySelections {
  /**
   * Each folder item asks for __typename and then the FolderEdition fragment; the fragment's type
   * condition names a single possible type.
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

  /**
   * folders sits beside the Retailer inline fragment rather than inside it, so it is requested
   * whether or not the fragment's type condition matches.
   */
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
    )
  )

  /**
   * This uses the same root field name and argument strings as RetailerQuerySelections; only the
   * nested selections differ, and this one leaves out category.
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
