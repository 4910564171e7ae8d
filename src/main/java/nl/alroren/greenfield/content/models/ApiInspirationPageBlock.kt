/*
 * Maps one inspiration page block from JSON: page id, order, and data as text.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ApiInspirationPageBlock(
	@JsonProperty("inspiration_page_id") val inspirationPageId: Int,
	@JsonProperty("block_order") val blockOrder: Int,
	@JsonProperty("data") val `data`: String
)
