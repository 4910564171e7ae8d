/*
 * Builds a Compose FontFamily for a font name. It prefers a file bundled in the app's assets and
 * otherwise requests the font by name from Google Fonts through googleFontProvider.
 */
package app.action

import android.content.Context
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.googlefonts.Font
import androidx.compose.ui.text.googlefonts.GoogleFont

object FontLoader {
    /**
     * Null and empty both fall back to "fonts"; each loadFont call reads this, so set it before
     * loading.
     */
    var assetDirectory: String? = null // Allow customizable asset directory

    fun loadFont(context: Context, font: String): FontFamily {
        // Default to "fonts" if no custom asset directory is provided
        val directory = assetDirectory?.takeIf { it.isNotEmpty() } ?: "fonts"

        // Check if font file exists in assets
        val fontFiles = context.assets.list(directory)
        // The name must match a directory entry exactly, extension included; a null listing or no
        // match takes the Google Fonts branch.
        if (fontFiles != null && fontFiles.contains(font)) {
            // Construct the file path and load the font
            val fontPath = "$directory/$font"

            // The asset path joins directory and name, e.g. "fonts" and "Inter.ttf" give
            // "fonts/Inter.ttf".
            return FontFamily(
                listOf(
                    Font(
                        path = fontPath,
                        assetManager = context.assets,
                        weight = FontWeight.e,
                        variationSettings = FontVariation.Settings(
                            FontWeight.e,
                            FontStyle.Normal,
                        ),
                    )
                )
            )

        } else {
            val fontProvider = googleFontProvider

            return FontFamily(
                listOf(
                    Font(
                        googleFont = GoogleFont(font),
                        fontProvider = fontProvider,
                        weight = FontWeight.b
                    )

                )
            )
        }
    }
}
