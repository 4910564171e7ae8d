/*
 * Describes one offer for Jackson to read and write. Each snake_case JSON key is bound on both the
 * constructor parameter and the getter, so reading and writing use the same names.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty
import java.time.Instant
import java.util.UUID

/**
 * Only description, badge and url default to null; every other property, including both lists, has
 * no default and is non-null.
 */
data class ApiOffer (
    @param:JsonProperty("external_id") @get:JsonProperty("external_id") val externalId: UUID,
    @param:JsonProperty("title") @get:JsonProperty("title") val title: String,
    @param:JsonProperty("description") @get:JsonProperty("description") val description: String? = null,
    @param:JsonProperty("badge") @get:JsonProperty("badge") val badge: ApiOfferBadge? = null,
    @param:JsonProperty("sample_price") @get:JsonProperty("sample_price") val samplePrice: ApiOfferSamplePrice,
    @param:JsonProperty("resources") @get:JsonProperty("resources") val resources: List<ApiResources>,
    @param:JsonProperty("retailer") @get:JsonProperty("retailer") val retailer: ApiOfferRetailer,
    @param:JsonProperty("products") @get:JsonProperty("products") val products: List<ApiOfferProduct>,
    @param:JsonProperty("valid_from") @get:JsonProperty("valid_from") val validFrom: Instant,
    @param:JsonProperty("valid_until") @get:JsonProperty("valid_until") val validUntil: Instant,
    @param:JsonProperty("url") @get:JsonProperty("url") val url: String? = null
)
