/*
 * Describes an Apollo GraphQL query that searches tags by text and returns the id and name of each
 * match. The query string is the only variable, and serializeVariables writes it out through the
 * variables adapter, while adapter() parses the response into Data and its TagSearch list. The id,
 * name and document methods all return the companion constants.
 */
package nl.alroren.api

import app.util3.ArgumentHelpers
import com.apollographql.apollo.api.Adapter
import eg.c_2
import eg.g0_2
import eg.l
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import nl.alroren.api.adapter.TagSearchQuery_ResponseAdapter
import nl.alroren.api.adapter.TagSearchQuery_VariablesAdapter
import nl.alroren.api.selections.TagSearchQuerySelections
import nl.alroren.api.type.Query

data class TagSearchQuery(
    val query: String
) : com.apollographql.apollo.api.Query<TagSearchQuery.Data> {
    data class Data(
        val tagSearch: List<TagSearch>
    ) : g0_2
    /**
     * Holds only the id and name fields that the document selects.
     */
    data class TagSearch(
        val id: String,
        val name: String
    )

    companion object {
        const val OPERATION_ID: String = "215d68939fb7f7ac327435231d56e68315ddc2b7097b45c33412b7789840afcb"
        const val OPERATION_NAME: String = "TagSearch"

        /**
         * The ${'$'} escape yields a literal dollar sign, so $query reaches the GraphQL text
         * instead of being read as Kotlin interpolation.
         */
        val OPERATION_DOCUMENT: String
            get() = "query TagSearch(${'$'}query: String!) { tagSearch(query: ${'$'}query) { id name } }"
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): Adapter<Data> = c_2.c(TagSearchQuery_ResponseAdapter.Data, false)

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        TagSearchQuery_VariablesAdapter.serializeVariables(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun rootField(): l = l(
        "data",
        ArgumentHelpers.getQueryType(Query, "data", "name", "type"),
        emptyList(),
        emptyList(),
        TagSearchQuerySelections.__root
    )
}
