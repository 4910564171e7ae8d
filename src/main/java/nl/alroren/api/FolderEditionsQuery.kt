/*
 * Describes the FolderEditions GraphQL query for an Apollo client: its text, id, name, how its one
 * optional variable is written and how the reply is read back. The client writes the request
 * through serializeVariables and parses the reply through adapter() into Data. Each folderEditions
 * item becomes a FolderEdition holding its __typename and the FolderEditionFragment fields.
 */
package nl.alroren.api

import graphql.Adapters
import graphql.CompiledField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import graphql.OperationData
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.FolderEditionsQuery_ResponseAdapter
import nl.alroren.api.adapter.FolderEditionsQuery_VariablesAdapter
import nl.alroren.api.fragment.FolderEditionFragment
import nl.alroren.api.selections.FolderEditionsQuerySelections
import nl.alroren.api.type.Query
import app.util3.ArgumentHelpers

/**
 * postalCode defaults to Optional.Absent, so the variable can be left out entirely rather than sent
 * as an explicit null. Its only use in the document is versions(postalCode:) inside
 * FolderEditionFragment.
 */
public data class FolderEditionsQuery(
  public val postalCode: Optional<String?> = Optional.Absent,
) : com.apollographql.apollo.api.Query<FolderEditionsQuery.Data> {
  /**
   * Parsing is handed to the generated Data response adapter, so a field change needs the document
   * and that adapter changed together.
   */
  public override fun adapter(): Adapter<Data> = Adapters.obj<
      Data>(FolderEditionsQuery_ResponseAdapter.Data, false)

  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ): Unit {
    // Writing is handed to the generated variables adapter with this instance; withDefaultValues
    // is passed on unchanged.
    FolderEditionsQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * The literal repeats OPERATION_ID instead of using it, so the two must be kept equal.
   */
  public override fun id(): String = "289ce6956a0cb8a5ec850048af829dad2d64dfa473504e9840eb2a339e3690e8"

  public override fun name(): String = "FolderEditions"

  /**
   * The root field is named data, with no arguments or conditions, and its children come from the
   * generated __root selections.
   */
  override fun rootField(): CompiledField {
    val rootType = ArgumentHelpers.getQueryType(Query.Companion, "data", "name", "type")
    return CompiledField("data", rootType, emptyList(), emptyList(),
        FolderEditionsQuerySelections.__root)
  }

  public data class FolderEdition(
    public val __typename: String,
    public val folderEditionFragment: FolderEditionFragment,
  )

  public data class Data(
    public val folderEditions: List<FolderEdition>,
  ) : OperationData

  public companion object {
    public const val OPERATION_ID: String = "289ce6956a0cb8a5ec850048af829dad2d64dfa473504e9840eb2a339e3690e8"

    public const val OPERATION_NAME: String = "FolderEditions"

    /**
     * Both fragments follow the query in the text because FolderEditionFragment spreads
     * RetailerFragment for retailer, so neither can be dropped.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query FolderEditions(\$postalCode: String) { folderEditions { __typename ...FolderEditionFragment } }  fragment RetailerFragment on Retailer { name id permaname logo { imageUrl } transparentLogo { imageUrl } color category { id name permaname } showLocationSelector }  fragment FolderEditionFragment on FolderEdition { id validFrom validThru cover { imageUrl } retailer { __typename ...RetailerFragment } visibleOnScreens versions(postalCode: \$postalCode) { id cover { imageUrl } } visibleFrom }"
  }
}
