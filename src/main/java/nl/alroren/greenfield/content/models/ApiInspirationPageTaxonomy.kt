/*
 * Maps a JSON link between an inspiration page id and a taxonomy id.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ApiInspirationPageTaxonomy (
	@JsonProperty("inspiration_page_id") val inspirationPageId: Int,
	@JsonProperty("taxonomy_id") val taxonomyId: Int
)
