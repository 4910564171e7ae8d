// Stand-in for Compose's downloadable Google Fonts (androidx.compose.ui:ui-text-google-fonts), which the
// registry here does not serve: GoogleFont, its Provider and Font(googleFont, fontProvider, weight, style).
// Such a Font downloads nothing: its loader finds no typeface, so Compose falls back to the default.
package androidx.compose.ui.text.googlefonts

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.AndroidFont
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight

class GoogleFont(val name: String, val bestEffort: Boolean = true) {
    class Provider(val providerAuthority: String, val providerPackage: String, val certificates: Int)
}

private object NoTypeface : AndroidFont.TypefaceLoader {
    override fun loadBlocking(context: Context, font: AndroidFont): Typeface? = null
    override suspend fun awaitLoad(context: Context, font: AndroidFont): Typeface? = null
}

private class GoogleFontStandIn(
    val googleFont: GoogleFont,
    val fontProvider: GoogleFont.Provider,
    override val weight: FontWeight,
    override val style: FontStyle,
) : AndroidFont(FontLoadingStrategy.OptionalLocal, NoTypeface, FontVariation.Settings(weight, style))

fun Font(
    googleFont: GoogleFont,
    fontProvider: GoogleFont.Provider,
    weight: FontWeight = FontWeight.W400,
    style: FontStyle = FontStyle.Normal,
): Font = GoogleFontStandIn(googleFont, fontProvider, weight, style)
