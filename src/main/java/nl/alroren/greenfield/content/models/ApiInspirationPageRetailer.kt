/*
 * Maps a JSON link between an inspiration page id and a retailer id.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ApiInspirationPageRetailer(
	@JsonProperty("inspiration_page_id") val inspirationPageId: Int,
	@JsonProperty("retailer_id") val retailerId: Int
)
