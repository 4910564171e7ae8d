/*
 * Describes a short query for one folder version, chosen by the versionId variable: its id, its
 * cover image URL and its parent folder edition with name, validity dates and retailer. The
 * retailer's own fields come from RetailerFragmentSelections. Selections nest from __retailer up
 * to __root, with each list declared before the list that embeds it.
 */
package nl.alroren.api.selections

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.notNull
import nl.alroren.api.fragment.selections.RetailerFragmentSelections
import nl.alroren.api.type.Asset
import nl.alroren.api.type.Date
import nl.alroren.api.type.FolderEdition
import nl.alroren.api.type.FolderVersion
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLString
import nl.alroren.api.type.Query
import nl.alroren.api.type.Retailer
import nl.alroren.api.type.URL

object FolderVersionShortQuerySelections {
  /**
   * __typename lets the reader match the retailer against the Retailer fragment's type condition.
   */
  private val __retailer: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename", 
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Retailer",
      possibleTypes = listOf(
        "Retailer"
      )
    ).selections(
      RetailerFragmentSelections.__root
    ).build()
  )

  /**
   * validFrom and validThru use the schema's Date scalar and are non-null, while retailer is
   * nullable, so an edition without a retailer still fits this shape.
   */
  private val __folderEdition: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name", 
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "validFrom", 
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "validThru", 
      type = Date.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "retailer", 
      type = Retailer.type
    ).selections(__retailer).build()
  )

  /**
   * imageUrl is nullable, and cover itself is nullable in __folderVersion, so a missing image can
   * show up at either level.
   */
  private val __cover: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "imageUrl", 
      type = URL.type
    ).build()
  )

  private val __folderVersion: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "folderEdition", 
      type = FolderEdition.type
    ).selections(__folderEdition).build(),
    CompiledField.Builder(
      name = "cover", 
      type = Asset.type
    ).selections(__cover).build(),
    CompiledField.Builder(
      name = "id", 
      type = GraphQLID.type.notNull()
    ).build()
  )

  /**
   * folderVersion is nullable, so the response may carry null for it instead of an object.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "folderVersion", 
      type = FolderVersion.type
    ).arguments(
      listOf(
        CompiledArgument.Builder(Query.__folderVersion_versionId).value(CompiledVariable("versionId")).build()
      )
    ).selections(__folderVersion).build()
  )
}
