/*
 * Maps a JSON pairing of an inspiration page id with a brand name.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ApiInspirationPageBrand (
	@JsonProperty("inspiration_page_id") val inspirationPageId: Int,
	@JsonProperty("name") val name: String
)
