/*
 * Describes a GraphQL query that fetches one retailer by permaname, together with its folders and
 * its category's aisles. The companion holds the operation id, name and document text that id(),
 * name() and document() return. serializeVariables writes permaname and postalCode through a
 * generated variables adapter, and adapter() builds the response reader from the generated Data
 * adapter. Parsed responses become the nested Data, RetailerByPermaname, Folder, Category and
 * Aisle classes, where each fragment spread is kept as its own fragment object next to __typename.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c_2
import eg.g0_2
import com.apollographql.apollo.api.CustomScalarAdapters
import eg.l
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.RetailerByPermanameQuery_ResponseAdapter
import nl.alroren.api.adapter.RetailerByPermanameQuery_VariablesAdapter
import nl.alroren.api.fragment.AisleFragment
import nl.alroren.api.fragment.FolderEditionFragment
import nl.alroren.api.fragment.RetailerFragment
import nl.alroren.api.selections.RetailerByPermanameQuerySelections
import nl.alroren.api.type.Query

/**
 * permaname is required, matching String! in the document; postalCode may be left at Optional.Absent.
 */
data class RetailerByPermanameQuery(
    val permaname: String,
    val postalCode: Optional<String> = Optional.Absent
) : com.apollographql.apollo.api.Query<RetailerByPermanameQuery.Data> {
    companion object {
        const val OPERATION_ID: String =
            "1f95d05358e2e9b82175f8e906319e9f2d3f2eecafbbd70b43f59bdea58297d1"
        const val OPERATION_NAME: String = "RetailerByPermaname"
        /**
         * A getter rather than a const, so the string is produced on each access. postalCode is
         * used only by versions inside FolderEditionFragment and plays no part in the retailer
         * lookup itself.
         */
        val OPERATION_DOCUMENT: String
            get() =
                "query RetailerByPermaname(\$permaname: String!, \$postalCode: String) { retailerByPermaname(permaname: \$permaname) { __typename ...RetailerFragment folders { __typename ...FolderEditionFragment } category { aisles { __typename ...AisleFragment } } } }  fragment RetailerFragment on Retailer { name id permaname logo { imageUrl } transparentLogo { imageUrl } color category { id name permaname } showLocationSelector }  fragment FolderEditionFragment on FolderEdition { id validFrom validThru cover { imageUrl } retailer { __typename ...RetailerFragment } visibleOnScreens versions(postalCode: \$postalCode) { id cover { imageUrl } } visibleFrom }  fragment AisleFragment on Aisle { id name googleTaxonomies { name } }"
    }

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Passes this instance to the generated variables adapter, so the values written come from
        // this object's permaname and postalCode properties.
        RetailerByPermanameQuery_VariablesAdapter.serializeVariables(writer, this,
            customScalarAdapters, withDefaultValues)
    }

    override fun adapter(): Adapter<Data> =
        c_2.c(RetailerByPermanameQuery_ResponseAdapter.Data, false)

    override fun rootField(): l {
        return l("data", Query.type, emptyList(), emptyList(), RetailerByPermanameQuerySelections.__root)
    }

    /**
     * retailerByPermaname is nullable, so callers must handle a response that carries no retailer.
     */
    data class Data(
        val retailerByPermaname: RetailerByPermaname?
    ) : g0_2

    /**
     * folders is a non-null list, while category may be null. retailerFragment holds the
     * RetailerFragment fields selected on the same object.
     */
    data class RetailerByPermaname(
        val __typename: String,
        val folders: List<Folder>,
        val category: Category?,
        val retailerFragment: RetailerFragment
    )

    data class Folder(
        val __typename: String,
        val folderEditionFragment: FolderEditionFragment
    )

    /**
     * Holds only aisles. The category id, name and permaname requested by RetailerFragment are
     * found in retailerFragment, not here.
     */
    data class Category(
        val aisles: List<Aisle>
    )

    data class Aisle(
        val __typename: String,
        val aisleFragment: AisleFragment
    )
}
