/*
 * A search hit: a reference string plus an optional primary image, bound to snake_case JSON keys.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ApiHit(
    @param:JsonProperty("reference") @get:JsonProperty("reference") val reference: String,
    @param:JsonProperty("primary_image") @get:JsonProperty("primary_image") val primaryImage: ApiResources? = null,
)
