/*
 * Serializable aisle record with name, slug and count, all required when decoding.
 */
package nl.alroren.api.greenfield.content

import kotlinx.serialization.Serializable

@Serializable
data class AisleOfferData(val name: String, val slug: String, val count: Int)
