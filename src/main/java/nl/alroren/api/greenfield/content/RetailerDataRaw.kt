/*
 * Serializable retailer record pairing a reference with an image taken from the primary_image
 * field.
 */
package nl.alroren.api.greenfield.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RetailerDataRaw(
  val reference: String,
  @SerialName("primary_image") val image: ImageData,
)
