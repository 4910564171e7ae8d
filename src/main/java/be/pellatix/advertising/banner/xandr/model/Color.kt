/*
 * Holds serializable light and dark color strings, each defaulting to TRANSPARENT when omitted.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
data class Color(
    val light: String = TRANSPARENT,
    val dark: String = TRANSPARENT
) {

    companion object {
        const val TRANSPARENT = "#00000000"

        /**
         * JvmField lets Java read DEFAULT as a static field; it holds TRANSPARENT for both light
         * and dark.
         */
        @JvmField
        val DEFAULT = Color()
    }
}
