/*
 * Describes a GraphQL query that fetches one retailer by ID, with its folders and its category's
 * aisles, for the Apollo Kotlin client. The client sends the operation id, name and document.
 * Variables are written through RetailerQuery_VariablesAdapter, and the response is parsed through
 * the adapter into the nested Data, Retailer, Folder, Category and Aisle classes. Each nested
 * class keeps the __typename alongside the fragment data read from the same JSON object.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c_2
import eg.g0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import eg.l
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter


import nl.alroren.api.adapter.RetailerQuery_ResponseAdapter
import nl.alroren.api.adapter.RetailerQuery_VariablesAdapter
import nl.alroren.api.fragment.AisleFragment
import nl.alroren.api.fragment.FolderEditionFragment
import nl.alroren.api.fragment.RetailerFragment
import nl.alroren.api.selections.RetailerQuerySelections
import nl.alroren.api.type.Query

/**
 * retailerId maps to the required ID! variable, while postalCode defaults to Optional.Absent,
 * which is distinct from Present(null); the document uses postalCode only for the versions field
 * inside FolderEditionFragment.
 */
data class RetailerQuery(
    val retailerId: String,
    val postalCode: Optional<String?> = Optional.Absent
) : com.apollographql.apollo.api.Query<RetailerQuery.Data> {
    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // withDefaultValues is handed on unchanged, so the adapter alone decides how absent values
        // are written.
        RetailerQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> = c_2.c(RetailerQuery_ResponseAdapter.Data, false)

    /**
     * The root field is named "data", is typed by Query.type, and uses
     * RetailerQuerySelections.__root as its selection set.
     */
    override fun rootField(): l {
        val type = Query.type
        return l("data", type, emptyList(), emptyList(), RetailerQuerySelections.__root)
    }

    /**
     * retailer is nullable, so callers must handle a response without one.
     */
    data class Data(
        val retailer: Retailer?
    ) : g0_2

    data class Retailer(
        val __typename: String,
        val folders: List<Folder>,
        val category: Category?,
        val retailerFragment: RetailerFragment
    )

    data class Category(val aisles: List<Aisle>)

    data class Aisle(
        val __typename: String,
        val aisleFragment: AisleFragment
    )

    data class Folder(
        val __typename: String,
        val folderEditionFragment: FolderEditionFragment
    )

    companion object {
        const val OPERATION_NAME: String = "Retailer"

        const val OPERATION_ID: String = "2df3a6da7e8b62fd187661583d9e011ae8ac2c1f98898a2850160934c6fa4c50"

        /**
         * The field lists in this text must stay in step with the response adapters and
         * selections, because the response is parsed against them.
         */
        val OPERATION_DOCUMENT: String
            get() = "query Retailer(\$retailerId: ID!, \$postalCode: String) { retailer(retailerId: \$retailerId) { __typename ...RetailerFragment folders { __typename ...FolderEditionFragment } category { aisles { __typename ...AisleFragment } } } }  fragment RetailerFragment on Retailer { name id permaname logo { imageUrl } transparentLogo { imageUrl } color category { id name permaname } showLocationSelector }  fragment FolderEditionFragment on FolderEdition { id validFrom validThru cover { imageUrl } retailer { __typename ...RetailerFragment } visibleOnScreens versions(postalCode: \$postalCode) { id cover { imageUrl } } visibleFrom }  fragment AisleFragment on Aisle { id name googleTaxonomies { name } }"
    }
}
