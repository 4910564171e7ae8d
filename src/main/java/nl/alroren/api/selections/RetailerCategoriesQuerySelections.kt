/*
 * Describes a query for the retailerCategories field, a non-null list of non-null RetailerCategory
 * items. Each item carries name, id and permaname as scalar fields with no nested selections, and
 * __root embeds the private item list declared above it.
 */
package nl.alroren.api.selections

import app.counter.FloatHashing
import com.apollographql.apollo.api.CompiledField
import graphqlapi.CompiledArgument
import graphql.CompiledField
import graphqlapi.list
import graphqlapi.notNull
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.RetailerCategory
import com.apollographql.apollo.api.CompiledSelection

object RetailerCategoriesQuerySelections {
  /**
   * permaname is the only nullable field here; name and id are wrapped in notNull, so the server
   * must supply them for every category.
   */
  private val __retailerCategories: List<CompiledSelection> = listOf(
    CompiledField(
      name = "name",
      type = GraphQLString.type.notNull(),
      condition = emptyList(),
      arguments = emptyList(),
      selections = emptyList()
    ),
    CompiledField(
      name = "id",
      type = GraphQLID.type.notNull(),
      condition = emptyList(),
      arguments = emptyList(),
      selections = emptyList()
    ),
    CompiledField(
      name = "permaname",
      type = GraphQLString.type,
      condition = emptyList(),
      arguments = emptyList(),
      selections = emptyList()
    )
  )

  /**
   * The root arguments are the only non-empty argument list in the file, and
   * FloatHashing.variableArguments builds them from the strings shown.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField(
      name = "retailerCategories",
      type = RetailerCategory.type.notNull().list().notNull(),
      condition = emptyList(),
      arguments = FloatHashing.variableArguments(CompiledArgument.Companion, "orderBy", "name",
          "arguments"),
      selections = __retailerCategories
    )
  )
}
