/*
 * Defines a GraphQL query with no variables that fetches the profile's prideRel loyalty cards,
 * each with its retailer and logo. The nested data classes mirror the selection in
 * OPERATION_DOCUMENT, and adapter() turns a response into Data. id(), name() and document() give
 * the client the operation constants, and rootField() ties the selection set to a root field named
 * data.
 */
package nl.alroren.api

import graphql.CompiledField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import graphql.OperationData
import graphql.obj
import com.apollographql.apollo.api.json.JsonWriter
import java.net.URL
import nl.alroren.api.adapter.GetPrideRelQuery_ResponseAdapter
import nl.alroren.api.selections.GetPrideRelQuerySelections
import nl.alroren.api.type.BarcodeType
import nl.alroren.api.type.Query
import app.util3.ArgumentHelpers

class GetPrideRelQuery() : com.apollographql.apollo.api.Query<GetPrideRelQuery.Data> {
  data class Data(val profile: Profile) : OperationData

  data class Profile(val prideRel: List<LoyaltyCard>)

  /**
   * Retailer is nullable, so a card may come back without one; color, logo and imageUrl below may
   * likewise be null.
   */
  data class LoyaltyCard(
    val id: String,
    val barcode: String,
    val type: BarcodeType,
    val retailer: Retailer?,
  )

  data class Retailer(
    val id: String,
    val name: String,
    val color: String?,
    val logo: Logo?,
  )

  data class Logo(val imageUrl: URL?)

  companion object {
    const val OPERATION_ID: String =
        "d39467b2c9f2d72f0ffed1e6658502485cb6fb58dbd3541da8a742d348d304ed"
    const val OPERATION_NAME: String = "GetPrideRel"
    val OPERATION_DOCUMENT: String
      get() = "query GetPrideRel { profile { prideRel { id barcode type retailer { id name color logo { imageUrl } } } } }"

  }

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun adapter(): Adapter<Data> = GetPrideRelQuery_ResponseAdapter.Data.obj(false)

  /**
   * The query takes no arguments, so nothing is written for variables.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean) {
  }

  /**
   * With no variables, every instance equals every other, and hashCode returns one value for all
   * of them to match.
   */
  override fun equals(other: Any?): Boolean {
    if (other==null) return false
    return other.javaClass == GetPrideRelQuery::class.java
  }

  override fun hashCode(): Int = GetPrideRelQuery::class.hashCode()

  override fun rootField(): CompiledField {
    val typ = ArgumentHelpers.getQueryType(Query.Companion, "data", "name", "type")
    return CompiledField(
      "data",
      typ,
      emptyList(),
      emptyList(),
      GetPrideRelQuerySelections.__root
    )
  }
}
