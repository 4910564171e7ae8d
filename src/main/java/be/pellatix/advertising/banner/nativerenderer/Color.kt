/*
 * Serializable pair of light and dark colour strings; a missing field falls back to defaultColor,
 * which transparent uses for both.
 */
package be.pellatix.advertising.banner.nativerenderer

import kotlinx.serialization.Serializable

@Serializable
data class Color(val light: String = defaultColor, val dark: String = defaultColor) {
    companion object {
        const val defaultColor = "#00000000"
        @JvmField
        val transparent = Color(light = defaultColor, dark = defaultColor)
    }
}
