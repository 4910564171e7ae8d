/*
 * Holds one offer's details as decoded by kotlinx.serialization, with snake_case JSON keys mapped
 * to properties.
 */
package nl.alroren.api.greenfield.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Input lacking title, resources, products, either validity string or aisle fails to decode, since
 * they have no defaults; the Transient vars never reach JSON.
 */
@Serializable
data class OfferDetailsDataRaw(
	@SerialName("external_id") val externalId: String? = null,
	val title: String,
	val description: String? = null,
	val badge: BadgeRaw? = null,
	@SerialName("sample_price") val samplePrice: SamplePriceRaw? = null,
	val resources: List<ImageData>,
	val retailer: RetailerRaw? = null,
	val products: List<ProductRaw>,
	@SerialName("valid_from") val validFrom: String,
	@SerialName("valid_until") val validUntil: String,
	val url: String? = null,
	val aisle: AisleRaw,
	@Transient var reference: String? = null,
	@Transient var isOnList: Boolean = false
)
