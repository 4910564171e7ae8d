/*
 * Serializable model that nests the lead-form settings under a single leadgen key.
 */
package be.pellatix.advertising.banner.leadform

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class CreativeEnrichmentModel(
    val leadgen: Leadgen
) {

    @Serializable
    data class Leadgen(
        val template: String,
        val data: Map<String, String>,
        val output: JsonElement,
        val submitUrl: String? = null
    )
}
