/*
 * Models one raw offer decoded from JSON, where reference is required and primary_image may be
 * absent.
 */
package nl.alroren.api.greenfield.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class OfferDataRaw(
    @SerialName("reference") val reference: String,
    @SerialName("primary_image") val image: ImageData? = null,
    @Transient val parentId: String? = null,
)
