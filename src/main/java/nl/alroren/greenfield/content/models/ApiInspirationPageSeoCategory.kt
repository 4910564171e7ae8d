/*
 * Maps a JSON SEO category string attached to an inspiration page by id.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ApiInspirationPageSeoCategory (
	@JsonProperty("inspiration_page_id") val inspirationPageId: Int,
	@JsonProperty("category") val category: String
)
