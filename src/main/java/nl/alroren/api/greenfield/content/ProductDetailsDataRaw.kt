/*
 * Holds a product's details as decoded by kotlinx.serialization, reading the JSON keys
 * "product_id" and "aisle" into renamed properties.
 */
package nl.alroren.api.greenfield.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Decoding fails if productId, title, resources or price is missing; reference is never
 * serialized, so it stays null until set after decoding.
 */
@Serializable
data class ProductDetailsDataRaw(
    @SerialName("product_id")
    val productId: String,
    val title: String,
    val description: String? = null,
    val resources: List<ImageData>,
    val url: String? = null,
    val price: Double,
    @SerialName("aisle")
    val aisleSlug: AisleRaw? = null,
    @Transient
    var reference: String? = null
)
