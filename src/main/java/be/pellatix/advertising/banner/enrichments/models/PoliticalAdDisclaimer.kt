/*
 * Kotlinx-serializable record pairing a string-to-string map with a product string.
 */
package be.pellatix.advertising.banner.enrichments.models

import kotlinx.serialization.Serializable

@Serializable
data class PoliticalAdDisclaimer(
    val data: Map<String, String>,
    val product: String
)
