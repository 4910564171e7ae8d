/*
 * Lists the fields selected for a folder edition: id, three required dates, an optional cover
 * image URL, an optional retailer, a required list of non-null visibleOnScreens strings, and its
 * versions. Nested lists reach their parent field through the last CompiledField argument, and the
 * retailer and each version get their own subtrees. Every private list sits above __root, so each
 * one is already set when __root is built, since object properties initialize in declaration
 * order.
 */
package nl.alroren.api.fragment.selections

import app.counter.FloatHashing
import com.apollographql.apollo.api.CompiledField
import graphql.CompiledField
import graphql.CompiledTypes
import graphql.InlineFragment
import com.apollographql.apollo.api.CompiledSelection
import nl.alroren.api.type.Asset
import nl.alroren.api.type.Date
import nl.alroren.api.type.FolderVersion
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.Retailer
import nl.alroren.api.type.URL
import com.apollographql.apollo.api.Optional

object FolderEditionFragmentSelections {
  private val __cover: List<CompiledSelection> = listOf(
    CompiledField(
      "imageUrl",
      URL.type,
      emptyList(),
      emptyList(),
      emptyList()
    )
  )

  /**
   * Retailer fields come from RetailerFragmentSelections.__root, applied through an inline
   * fragment on Retailer after __typename is selected.
   */
  private val __retailer: List<CompiledSelection> = listOf(
    CompiledField(
      "__typename",
      FloatHashing.scalarType(GraphQLString, "__typename", "name", "type"),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    InlineFragment(
      "Retailer",
      FloatHashing.possibleTypes("Retailer", "Retailer", "typeCondition", "possibleTypes"),
      emptyList(),
      RetailerFragmentSelections.__root
    )
  )

  /**
   * The same imageUrl-only selection as __cover, kept as a separate list for the cover of each
   * entry in versions.
   */
  private val __cover1: List<CompiledSelection> = listOf(
    CompiledField(
      "imageUrl",
      URL.type,
      emptyList(),
      emptyList(),
      emptyList()
    )
  )

  /**
   * Each version selects its id and a nullable cover that uses __cover1.
   */
  private val __versions: List<CompiledSelection> = listOf(
    CompiledField(
      "id",
      FloatHashing.scalarType(GraphQLID, "id", "name", "type"),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    CompiledField(
      "cover",
      Asset.type,
      emptyList(),
      emptyList(),
      __cover1
    )
  )

  /**
   * Scalar fields pass emptyList() as their sub-selection; only cover, retailer and versions carry
   * nested lists. Like validFrom and validThru, visibleFrom is wrapped in notNull.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField(
      "id",
      FloatHashing.scalarType(GraphQLID, "id", "name", "type"),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    CompiledField(
      "validFrom",
      CompiledTypes.notNull(Date.type),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    CompiledField(
      "validThru",
      CompiledTypes.notNull(Date.type),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    CompiledField(
      "cover",
      Asset.type,
      emptyList(),
      emptyList(),
      __cover
    ),
    CompiledField(
      "retailer",
      Retailer.type,
      emptyList(),
      emptyList(),
      __retailer
    ),
    CompiledField(
      "visibleOnScreens",
      CompiledTypes.notNull(CompiledTypes.list(CompiledTypes.notNull(GraphQLString.type))),
      emptyList(),
      emptyList(),
      emptyList()
    ),
    // versions take the "postalCode" argument
    CompiledField(
      "versions",
      CompiledTypes.notNull(CompiledTypes.list(CompiledTypes.notNull(FolderVersion.type))),
      emptyList(),
      FloatHashing.arguments(Optional, "postalCode", "name", "arguments"),
      __versions
    ),
    CompiledField(
      "visibleFrom",
      CompiledTypes.notNull(Date.type),
      emptyList(),
      emptyList(),
      emptyList()
    )
  )
}
