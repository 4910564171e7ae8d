/*
 * Holds one retailer record decoded by kotlinx.serialization, mapping snake_case JSON keys onto
 * Kotlin properties.
 */
package nl.alroren.api.greenfield.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a key missing from the input decodes as null instead of
 * failing.
 */
@Serializable
data class RetailerRaw(
	val slug: String? = null,
	val name: String? = null,
	@SerialName("logo_main") val logoMain: ImageData? = null,
	@SerialName("logo_thumbnail") val logoThumbnail: ImageData? = null,
	@SerialName("logo_banner") val logoBanner: ImageData? = null,
	@SerialName("retailer_category_name") val retailerCategoryName: String? = null,
	@SerialName("retailer_category_slug") val retailerCategorySlug: String? = null
)
