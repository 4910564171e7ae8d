/*
 * Defines a GraphQL query that fetches one retailer's stores, with an optional postal-code filter,
 * along with the retailer's logo and name. The client identifies the operation by its id, name and
 * document text. serializeVariables passes retailerId and postalCode to the variables adapter, and
 * adapter() parses the reply into the nested Data, Retailer, Store, Coordinates and Logo classes.
 * rootField links the "data" root to the generated selection set.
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
import java.net.URL
import nl.alroren.api.adapter.RetailerStoresQuery_ResponseAdapter
import nl.alroren.api.adapter.RetailerStoresQuery_VariablesAdapter
import nl.alroren.api.selections.RetailerStoresQuerySelections
import nl.alroren.api.type.Query
import app.util3.ArgumentHelpers

/**
 * postalCode defaults to Optional.Absent, an absent value that is kept distinct from a present
 * null.
 */
data class RetailerStoresQuery(
    val retailerId: String,
    val postalCode: Optional<String?> = Optional.Absent
) : com.apollographql.apollo.api.Query<RetailerStoresQuery.Data> {
    companion object {
        /**
         * Returned by id(); it stays paired with OPERATION_DOCUMENT, since both describe the same
         * operation.
         */
        const val OPERATION_ID: String = "ab7726d2d7a173db6c71c2772a87dc8dca495643eb1d75abf666420fb25189b7"

        const val OPERATION_NAME: String = "RetailerStores"

        /**
         * retailerId is declared as a non-null ID! and postalCode as a nullable String, matching
         * the constructor's String and Optional<String?>; the selected fields line up one for one
         * with the Data classes below.
         */
        val OPERATION_DOCUMENT: String
            get() = "query RetailerStores(\$retailerId: ID!, \$postalCode: String) { retailer(retailerId: \$retailerId) { stores(postalCode: \$postalCode) { address city coordinates { lat long } postalCode name } logo { imageUrl } name } }"
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<Data> =
            Adapters.objectAdapter(RetailerStoresQuery_ResponseAdapter.Data, false)

    override fun rootField(): CompiledField = CompiledField(
        name = "data",
        type = ArgumentHelpers.compiledType(Query.Companion, "data", "name", "type"),
        arguments = listOf(),
        directives = listOf(),
        selections = RetailerStoresQuerySelections.__root
    )

    /**
     * Passes this instance to the variables adapter, so both constructor properties are written
     * from here, and withDefaultValues is handed through unchanged.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ): Unit =
            RetailerStoresQuery_VariablesAdapter.serializeVariables(writer,
            this, customScalarAdapters, withDefaultValues)

    /**
     * retailer is nullable, so callers must handle a reply whose data has no retailer.
     */
    data class Data(
        val retailer: Retailer?
    ) : OperationData

    data class Retailer(
        val stores: List<Store>,
        val logo: Logo?,
        val name: String
    )

    /**
     * Every Store field is nullable, so each store may lack an address, city, coordinates, postal
     * code or name.
     */
    data class Store(
        val address: String?,
        val city: String?,
        val coordinates: Coordinates?,
        val postalCode: String?,
        val name: String?
    )

    data class Coordinates(
        val lat: Double?,
        val long: Double?
    )

    /**
     * imageUrl is typed as java.net.URL rather than String.
     */
    data class Logo(
        val imageUrl: URL?
    )

}
