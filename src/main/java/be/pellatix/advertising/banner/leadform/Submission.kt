/*
 * Serializable submission that pairs raw JSON output and form data with an auction ID.
 */
package be.pellatix.advertising.banner.leadform

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class Submission(
    val output: JsonElement,
    val formData: JsonElement,
    val auctionId: String
)
