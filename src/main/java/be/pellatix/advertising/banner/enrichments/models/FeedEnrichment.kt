/*
 * Serializable value pairing a feed URL with a string-to-string field mapping.
 */
package be.pellatix.advertising.banner.enrichments.models

import kotlinx.serialization.Serializable

@Serializable
data class FeedEnrichment(
    val url: String,
    val fieldMapping: Map<String, String>,
)
