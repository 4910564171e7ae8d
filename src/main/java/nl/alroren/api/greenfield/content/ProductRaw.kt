/*
 * Models one product as decoded by kotlinx.serialization; every property is nullable and defaults
 * to null, so keys missing from the input decode without error.
 */
package nl.alroren.api.greenfield.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps the snake_case keys product_id, regular_price and discount_price to these
 * properties; the other keys must match the property names exactly.
 */
@Serializable
data class ProductRaw(
    @SerialName("product_id") val productId: String? = null,
    val title: String? = null,
    val description: String? = null,
    val resources: List<ImageData>? = null,
    val url: String? = null,
    @SerialName("regular_price") val regularPrice: Double?= null,
    @SerialName("discount_price") val discountPrice: Double? = null,
    val taxonomies: List<TaxonomyRaw>? = null,
    val aisle: AisleRaw? = null

    )
