/*
 * Holds product search input: a required size, optional after and brand_slug values, and an
 * optional list of external_id UUIDs.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

import java.util.UUID

data class ProductSearchParameters(
    @get:JsonProperty("size")
    @JsonProperty("size")
    val size: SearchSize,
    @get:JsonProperty("after")
    @JsonProperty("after")
    val after: String? = null,
    @get:JsonProperty("brand_slug")
    @JsonProperty("brand_slug")
    val brandSlug: String? = null,
    @get:JsonProperty("external_id")
    @JsonProperty("external_id")
    val externalId: List<UUID>? = null,
)
