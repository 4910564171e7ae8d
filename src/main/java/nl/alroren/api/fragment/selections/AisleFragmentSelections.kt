/*
 * Lists the fields the aisle selection asks for: id, name, and a non-null list of non-null
 * googleTaxonomies whose items select only name. Each CompiledField's last argument is its
 * sub-selection, so googleTaxonomies points at __googleTaxonomies. That list is declared above
 * __root because object properties initialize in declaration order, and a list declared later
 * would still be null while __root is built.
 */
package nl.alroren.api.fragment.selections

import app.counter.FloatHashing
import com.apollographql.apollo.api.CompiledField
import graphql.CompiledField
import graphql.CompiledTypes
import nl.alroren.api.type.GoogleProductCategory
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLString
import com.apollographql.apollo.api.CompiledSelection

object AisleFragmentSelections {
  private val __googleTaxonomies: List<CompiledSelection> = listOf(
    CompiledField(
      "name",
      FloatHashing.scalarType(GraphQLString, "name", "name", "type"),
      emptyList(),
      emptyList(),
      emptyList()
    )
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField(
      "id",
      FloatHashing.scalarType(GraphQLID, "id", "name", "type"),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    CompiledField(
      "name",
      FloatHashing.scalarType(GraphQLString, "name", "name", "type"),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    CompiledField(
      "googleTaxonomies",
      CompiledTypes.notNull(CompiledTypes.list(CompiledTypes.notNull(GoogleProductCategory.type))),
      emptyList(),
      emptyList(),
      __googleTaxonomies
    )
  )
}
