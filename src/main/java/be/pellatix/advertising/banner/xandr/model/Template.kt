/*
 * Serializable template string with its conditions; only template is required, and conditions
 * default to empty.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
internal data class Template(
    val template: String,
    val conditions: List<Condition> = emptyList(),
)
