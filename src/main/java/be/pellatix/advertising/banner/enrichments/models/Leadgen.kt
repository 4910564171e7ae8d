/*
 * Serializable Leadgen model holding string data, raw JSON output and optional product, template
 * and submit URL.
 */
package be.pellatix.advertising.banner.enrichments.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class Leadgen(
    val product: String? = null,
    val template: String? = null,
    val data: Map<String, String>,
    val output: JsonElement,
    val submitUrl: String? = null,
) {
    /**
     * Computed on each read: uses product if set, else template, else an empty string.
     */
    val productName: String
        get() = product ?: template ?: ""
}
