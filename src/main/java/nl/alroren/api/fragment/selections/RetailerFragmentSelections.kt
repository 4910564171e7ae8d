/*
 * Lists, as Apollo compiled selections, the fields of the retailer fragment, whose root list is
 * also spread inline under an offer's retailer field. Nested lists for the logo, transparent logo
 * and category objects are declared first because the root list reads them while the object
 * initialises.
 */
package nl.alroren.api.fragment.selections

import com.apollographql.apollo.api.CompiledField
import graphql.notNull
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.Asset
import nl.alroren.api.type.GraphQLBoolean
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.RetailerCategory
import nl.alroren.api.type.URL

public object RetailerFragmentSelections {
  private val __logo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "imageUrl",
      type = URL.type
    ).build()
  )

  /**
   * Holds the same single imageUrl field as the logo list, but as a separate list, so each Asset
   * field carries its own selection set.
   */
  private val __transparentLogo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "imageUrl",
      type = URL.type
    ).build()
  )

  /**
   * The category's id and name are non-null, while its permaname may be null, unlike the
   * retailer's own non-null permaname.
   */
  private val __category: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "permaname",
      type = GraphQLString.type
    ).build()
  )

  /**
   * Of the root fields, name, id, permaname and showLocationSelector are non-null, and the logos,
   * color and category are nullable.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "name",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "permaname",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "logo",
      type = Asset.type
    ).selections(__logo).build(),
    CompiledField.Builder(
      name = "transparentLogo",
      type = Asset.type
    ).selections(__transparentLogo).build(),
    CompiledField.Builder(
      name = "color",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "category",
      type = RetailerCategory.type
    ).selections(__category).build(),
    CompiledField.Builder(
      name = "showLocationSelector",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )
}
