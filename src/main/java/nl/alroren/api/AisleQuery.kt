/*
 * Describes one GraphQL query that looks up a single aisle by its aisleId. The query supplies its
 * name, a constant identifier and the document text. Variables are written by
 * AisleQuery_VariablesAdapter, and the reply is read through AisleQuery_ResponseAdapter.Data into
 * Data, whose nullable aisle holds the typename and the AisleFragment fields.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c_2
import eg.g0_2
import eg.l
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import helpers.FieldTypes
import nl.alroren.api.adapter.AisleQuery_ResponseAdapter
import nl.alroren.api.adapter.AisleQuery_VariablesAdapter
import nl.alroren.api.fragment.AisleFragment
import nl.alroren.api.selections.AisleQuerySelections
import nl.alroren.api.type.Query

/**
 * aisleId is the only variable, so two queries with the same aisleId are equal.
 */
data class AisleQuery(
  val aisleId: String,
) : com.apollographql.apollo.api.Query<AisleQuery.Data> {
  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = c_2.c(AisleQuery_ResponseAdapter.Data, false)

  override fun rootField(): l {
    // Root field "data" typed as the schema's Query type
    val type = FieldTypes.rootType(Query.Companion, "data", "name", "type")
    return l("data", type, emptyList(), emptyList(), AisleQuerySelections.__root)
  }

  override fun id() = OPERATION_ID

  override fun document() = OPERATION_DOCUMENT

  /**
   * Passes this so the adapter can read aisleId from the query.
   */
  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) = AisleQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)

  /**
   * aisle is nullable, so callers must handle a reply without one.
   */
  data class Data(
    val aisle: Aisle?,
  ) : g0_2

  /**
   * __typename is kept because the document selects it before spreading AisleFragment.
   */
  data class Aisle(
    val __typename: String,
    val aisleFragment: AisleFragment,
  )

  companion object {
    const val OPERATION_ID: String = "c35c7d5312e22775b3eaa69e842d9af27928dd5b85e7071fc78e3d301b03cb5b"
    const val OPERATION_NAME: String = "Aisle"
    /**
     * ${'$'} gives a literal dollar sign, so $aisleId stays a GraphQL variable and is not a Kotlin
     * template.
     */
    val OPERATION_DOCUMENT: String
      get() = "query Aisle(${'$'}aisleId: ID!) { aisle(aisleId: ${'$'}aisleId) { __typename ...AisleFragment } }  fragment AisleFragment on Aisle { id name googleTaxonomies { name } }"
  }
}
