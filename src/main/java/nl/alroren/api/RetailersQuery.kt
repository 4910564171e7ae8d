/*
 * Defines a GraphQL query with no variables that lists all retailers, reading each one through
 * RetailerFragment. The operation holds no state, so equality and hashing depend only on the
 * class, and any two instances compare equal. The response adapter parses the reply into Data,
 * which holds a list of Retailer, each keeping its __typename next to the fragment's fields.
 */
package nl.alroren.api

import graphql.Adapters
import graphql.CompiledField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import graphql.OperationData
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.RetailersQuery_ResponseAdapter
import nl.alroren.api.fragment.RetailerFragment
import nl.alroren.api.selections.RetailersQuerySelections
import nl.alroren.api.type.Query
import app.util3.ArgumentHelpers

class RetailersQuery : com.apollographql.apollo.api.Query<RetailersQuery.Data> {
    companion object {
        const val OPERATION_ID: String = "868235668f190640228308a773a18e6b217a638e8355acba49a5b65196130c8c"

        const val OPERATION_NAME: String = "Retailers"

        /**
         * The document has two parts: the query, which selects __typename and spreads
         * RetailerFragment, and the fragment definition after it, which supplies the spread's
         * fields and so is sent with it.
         */
        val OPERATION_DOCUMENT: String
            get() = "query Retailers { retailers { __typename ...RetailerFragment } }  fragment RetailerFragment on Retailer { name id permaname logo { imageUrl } transparentLogo { imageUrl } color category { id name permaname } showLocationSelector }"
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<Data> =
            Adapters.objectAdapter(RetailersQuery_ResponseAdapter.Data, false)

    override fun rootField(): CompiledField = CompiledField(
        name = "data",
        type = ArgumentHelpers.compiledType(Query.Companion, "data", "name", "type"),
        arguments = listOf(),
        directives = listOf(),
        selections = RetailersQuerySelections.__root
    )

    /**
     * The body is empty because the document declares no variables, so nothing is written to
     * writer.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ): Unit {
        // This operation has no variables to write.
    }

    /**
     * Two instances are equal only when their classes match exactly, so an instance of a subclass
     * is not equal to a plain RetailersQuery.
     */
    override fun equals(other: Any?): Boolean = other?.let { it::class == this::class } ?: false

    /**
     * Agrees with equals, since every instance of the same class returns that class's hash.
     */
    override fun hashCode(): Int = this::class.hashCode()

    data class Data(
        val retailers: List<Retailer>
    ) : OperationData

    /**
     * __typename is kept beside the fragment data because the query selects it next to the
     * fragment spread.
     */
    data class Retailer(
        val __typename: String,
        val retailerFragment: RetailerFragment
    )

}
