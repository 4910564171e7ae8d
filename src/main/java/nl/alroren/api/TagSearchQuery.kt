package nl.alroren.api

import app.util3.ArgumentHelpers
import eg.a_2
import eg.c_2
import eg.g0_2
import eg.l
import eg.m0_2
import eg.r_2
import ig.h_2
import nl.alroren.api.adapter.TagSearchQuery_ResponseAdapter
import nl.alroren.api.adapter.TagSearchQuery_VariablesAdapter
import nl.alroren.api.selections.TagSearchQuerySelections
import nl.alroren.api.type.Query

data class TagSearchQuery(
    val query: String
) : m0_2<TagSearchQuery.Data> {
    data class Data(
        val tagSearch: List<TagSearch>
    ) : g0_2
    /**
     * id and name mirror the { id name } selection in OPERATION_DOCUMENT, and both are non-null.
     */
    data class TagSearch(
        val id: String,
        val name: String
    )

    companion object {
        const val OPERATION_ID: String = "215d68939fb7f7ac327435231d56e68315ddc2b7097b45c33412b7789840afcb"
        const val OPERATION_NAME: String = "TagSearch"

        /**
         * ${'$'} emits a literal dollar sign, so the document declares the GraphQL variable $query
         * instead of Kotlin interpolating a value into the string.
         */
        val OPERATION_DOCUMENT: String
            get() = "query TagSearch(${'$'}query: String!) { tagSearch(query: ${'$'}query) { id name } }"
    }

    override fun id(): String = OPERATION_ID

    override fun name(): String = OPERATION_NAME

    override fun document(): String = OPERATION_DOCUMENT

    override fun adapter(): a_2<Data> = c_2.c(TagSearchQuery_ResponseAdapter.Data, false)

    /**
     * withDefaultValues is forwarded unchanged to the variables adapter.
     */
    override fun serializeVariables(writer: h_2, customScalarAdapters: r_2, withDefaultValues: Boolean) {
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
