/*
 * GraphQL query that asks for advertisement configuration for a given page and reads it back as
 * untyped JSON. The constructor fields are the query variables, written out by the variables
 * adapter, and the response is parsed by the response adapter into Data. The ID, document text and
 * name let Apollo send the operation either as full text or by its hash ID.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import nl.alroren.api.adapter.AdConfigQuery_ResponseAdapter
import nl.alroren.api.adapter.AdConfigQuery_VariablesAdapter
import nl.alroren.api.selections.AdConfigQuerySelections
import nl.alroren.api.type.RetailerInfo

/**
 * retailer defaults to Optional.Absent, which Apollo treats as an omitted variable, unlike
 * Optional.Present(null), which sends an explicit null.
 */
data class AdConfigQuery(
  val adSlots: List<String>,
  val pageType: String,
  val navigation: List<String>,
  val url: String,
  val retailer: Optional<RetailerInfo?> = Optional.Absent,
) : Query<AdConfigQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    AdConfigQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = AdConfigQuery_ResponseAdapter.Data.obj(false)

  /**
   * The root field named "data" of the Query type carries the generated selections, which Apollo
   * uses when writing the response into its cache.
   */
  override fun rootField(): CompiledField {
    val __adConfig = "data"
    val __adConfig_Field =
        CompiledField.Builder(name = __adConfig,
    type = nl.alroren.api.type.Query.type)
    .selections(selections = AdConfigQuerySelections.__root)
    .build()
    return __adConfig_Field
  }

  /**
   * advertisementModuleConfig is typed Any? because the schema returns it as a scalar with no
   * selection set, so callers must inspect its JSON shape themselves.
   */
  data class Data(
    val advertisementModuleConfig: Any?,
  ) : Query.Data

  companion object {
    const val OPERATION_ID: String = "99fb7335b945be71341da77548d9304c0d24ac92338d622682cba11c115bd29f"

    /**
     * ${'$'} produces a literal dollar sign for GraphQL variables; the url variable is sent as
     * contentUrl and platform is fixed to mobile in the text.
     */
    val OPERATION_DOCUMENT: String
      get() =
          "query adConfig(${'$'}adSlots: [String!]!, ${'$'}pageType: String!, ${'$'}navigation: [String!]!, ${'$'}url: String!, ${'$'}retailer: RetailerInfo) { advertisementModuleConfig(adSlots: ${'$'}adSlots, contentUrl: ${'$'}url, pageType: ${'$'}pageType, navigation: ${'$'}navigation, platform: mobile, retailer: ${'$'}retailer) }"

    const val OPERATION_NAME: String = "adConfig"
  }
}
