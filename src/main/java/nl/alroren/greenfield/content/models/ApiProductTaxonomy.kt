/*
 * Jackson model that pairs an integer taxonomy_id, exposed as taxonomyId, with a name. Neither
 * field is nullable.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ApiProductTaxonomy(
    @JsonProperty("taxonomy_id") @get:JsonProperty("taxonomy_id") val taxonomyId: Int,
    @JsonProperty("name") @get:JsonProperty("name") val name: String
)
