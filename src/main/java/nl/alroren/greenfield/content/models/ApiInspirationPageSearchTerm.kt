/*
 * Maps a JSON search term attached to an inspiration page by id.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ApiInspirationPageSearchTerm(
	@JsonProperty("inspiration_page_id") val inspirationPageId: Int,
	@JsonProperty("term") val term: String
)
