/*
 * Describes, as Apollo compiled selections, the fields an offer fragment asks for, so response
 * data can be matched and stored by field name. The private nested lists feed the image and
 * retailer fields of the public root list. The retailer branch also pulls in the retailer
 * fragment's own root selections. Properties initialise in declaration order, so the nested lists
 * must stay above the root list that reads them.
 */
package nl.alroren.api.fragment.selections

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import graphql.list
import graphql.notNull
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.Asset
import nl.alroren.api.type.Currency
import nl.alroren.api.type.Date
import nl.alroren.api.type.GraphQLFloat
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.Retailer
import nl.alroren.api.type.URL

public object OfferFragmentSelections {
  private val __image: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "imageUrl",
      type = URL.type
    ).build()
  )

  /**
   * The retailer branch asks for __typename and spreads the Retailer fragment inline. The type
   * name lets the inline fragment's type condition be checked against the returned object, and
   * only objects typed Retailer match.
   */
  private val __retailer: List<CompiledSelection> = buildList {
    add(
      CompiledField.Builder(
        name = "__typename",
        type = GraphQLString.type.notNull()
      ).build()
    )
    add(
      CompiledFragment.Builder(
        typeCondition = "Retailer",
        possibleTypes = listOf("Retailer"),
      ).selections(
        selections = RetailerFragmentSelections.__root
      ).build()
    )
  }

  /**
   * Root selection list for the fragment. The notNull wrapper marks a type as non-null and list
   * wraps it in a list, so taxonomy is typed [String!], a nullable list of non-null strings.
   * Fields such as heading and offerPrice are nullable, while id, permaname and currency are
   * non-null.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "image",
      type = Asset.type
    ).selections(__image).build(),
    CompiledField.Builder(
      name = "heading",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "permaname",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "description",
      type = GraphQLString.type
    ).build(),
    CompiledField.Builder(
      name = "currency",
      type = Currency.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "folderVersionId",
      type = GraphQLID.type
    ).build(),
    CompiledField.Builder(
      name = "normalPrice",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "offerPrice",
      type = GraphQLFloat.type
    ).build(),
    CompiledField.Builder(
      name = "retailer",
      type = Retailer.type
    ).selections(__retailer).build(),
    CompiledField.Builder(
      name = "validThru",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "validFrom",
      type = Date.type
    ).build(),
    CompiledField.Builder(
      name = "taxonomy",
      type = GraphQLString.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "folderVersionId",
      type = GraphQLID.type
    ).build()
  )
}
