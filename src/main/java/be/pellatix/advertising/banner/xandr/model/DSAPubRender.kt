/*
 * Enumerates three render levels, serialized under their digit names and looked up from a plain
 * integer through fromValue.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DSAPubRender(val value: Int) {
    @SerialName("0")
    NO_RENDER(0),

    @SerialName("1")
    RENDER_DEPENDING_AD_RENDER(1),

    @SerialName("2")
    RENDER(2);

    companion object {
        // Returns null when no entry has the given value.
        fun fromValue(value: Int): DSAPubRender? {
            // Scans the entries in declaration order, so fromValue(1) yields
            // RENDER_DEPENDING_AD_RENDER.
            return values().find { it.value == value }
        }
    }
}
