/*
 * Declares a GraphQL query with no variables that fetches the profile's offer lists, each with its
 * offer items and free-text items. The nested data classes mirror the selection set in
 * OPERATION_DOCUMENT: Data holds Profile, which holds OfferList entries, whose OfferListItem wraps
 * an Offer carrying OfferFragment fields. Parsing goes through the generated response adapter, and
 * rootField pairs the Query type with the generated selections.
 */
package nl.alroren.api

import com.apollographql.apollo.api.Adapter
import eg.c_2
import eg.g0_2
import eg.l
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import app.util3.ArgumentHelpers
import nl.alroren.api.adapter.GetShoppingListsQuery_ResponseAdapter
import nl.alroren.api.fragment.OfferFragment
import nl.alroren.api.selections.GetShoppingListsQuerySelections
import nl.alroren.api.type.Query

class GetShoppingListsQuery : com.apollographql.apollo.api.Query<GetShoppingListsQuery.Data> {

    data class Data(
        val profile: Profile
    ) : g0_2

    data class Profile(
        val offerLists: List<OfferList>
    )

    data class OfferList(
        val id: String,
        val name: String,
        val offerListItems: List<OfferListItem>,
        val textItems: List<TextItem>
    )

    data class OfferListItem(
        val amount: Int,
        val completed: Boolean,
        val offer: Offer
    )

    /**
     * __typename sits beside offerFragment because the document selects it next to the
     * ...OfferFragment spread.
     */
    data class Offer(
        val __typename: String,
        val offerFragment: OfferFragment
    )

    data class TextItem(
        val text: String,
        val completed: Boolean,
        val amount: Int
    )

    override fun adapter(): Adapter<Data> = c_2.c(GetShoppingListsQuery_ResponseAdapter.Data, false)

    /**
     * The query has no variables, so all instances are equal, and hashCode uses only the class to
     * stay consistent with that.
     */
    override fun equals(other: kotlin.Any?): Boolean = (other != null && this::class == other::class)

    override fun hashCode(): Int = this::class.hashCode()

    /**
     * Writes nothing because the operation declares no variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean): Unit = Unit

    override fun id(): String = OPERATION_ID

    override fun document(): String = OPERATION_DOCUMENT

    override fun name(): String = OPERATION_NAME

    override fun rootField(): l {
        val _type = ArgumentHelpers.getQueryType(Query, "data", "name", "type")
        val _selections = GetShoppingListsQuerySelections.__root
        return l("data", _type, emptyList(), emptyList(), _selections)
    }

    companion object {
        const val OPERATION_ID: String =
                "1606c7e1e2dc2607fc1bbe00ea42a158c3ed14fa9ccee0f463b4e9f4ddf63251"

        const val OPERATION_NAME: String = "GetShoppingLists"

        /**
         * RetailerFragment is included because OfferFragment spreads it for the retailer, so the
         * text must define every fragment the query references.
         */
        val OPERATION_DOCUMENT: String
        get() = "query GetShoppingLists { profile { offerLists { id name offerListItems { amount completed offer { __typename ...OfferFragment } } textItems { text completed amount } } } }  fragment RetailerFragment on Retailer { name id permaname logo { imageUrl } transparentLogo { imageUrl } color category { id name permaname } showLocationSelector }  fragment OfferFragment on Offer { id image { imageUrl } heading permaname description currency folderVersionId normalPrice offerPrice retailer { __typename ...RetailerFragment } validThru validFrom taxonomy folderVersionId }"
    }
}
