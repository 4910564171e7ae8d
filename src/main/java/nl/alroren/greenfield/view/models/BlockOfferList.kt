/*
 * A view block pairing a required title with a BlockOfferListQuery.
 */
package nl.alroren.greenfield.view.models

import com.fasterxml.jackson.annotation.JsonProperty

data class BlockOfferList(
    @get:JsonProperty("title")
    val title: String,
    @get:JsonProperty("query")
    val query: BlockOfferListQuery
) : ViewBlock
