/*
 * Serializable pairing of a template string with nested condition lists, which default to empty.
 */
package be.pellatix.advertising.banner.nativerenderer

import be.pellatix.advertising.banner.base.model.Condition
import kotlinx.serialization.Serializable

@Serializable
data class Template(
    val template: String,
    val conditions: List<List<Condition>> = emptyList(),
)
