/*
 * Describes a variable font stored in app assets and builds its Typeface, adding the value from
 * FontScaleUtils.getFontScale to the weight axis. createTypeface returns null without a context,
 * so the typeface set at construction stays null until createTypeface is called again with one.
 * Equality and hashing use the path and the variation options.
 */
package app.coroutine

import android.content.Context
import android.content.res.AssetManager
import android.graphics.Typeface
import android.graphics.fonts.FontVariationAxis
import display.densityOf

class AssetFont(
    private val assetManager: AssetManager,
    private val path: String,
    override val weight: androidx.compose.ui.text.font.FontWeight,
    variationSettings: VariationSettings,
) : FontLoaderBase(0, PreloadedFontLoader, variationSettings) {

    var contextLoaded: Boolean = false

    var typeface: Typeface? = createTypeface(null)

    override val style: Int
        get() = 0

    fun createTypeface(context: Context?): Typeface? {
        val variationSettings = options.settings

        context ?: return null

        val typeface = Typeface.Builder(assetManager, path)
        densityOf(context)
        val fontScale = FontScaleUtils.getFontScale(context)
        // A value of zero passes the settings through unchanged; any other value is added to the
        // weight axis and clamped to 1..1000.
        when (fontScale) {
            0 -> typeface.setFontVariationSettings(
                Array(variationSettings.size) { i ->
                    FontVariationAxis(
                        variationSettings[i].tag,
                        variationSettings[i].fontWeight,
                    )
                },
            )

            else -> {
                val index =
                    variationSettings.indexOfFirst { it.tag == "wght" }
                // The array gains one extra slot only when no wght entry exists, and that last
                // index receives the added axis. Example: settings [wdth 100] and a value of 300
                // give [wdth 100, wght 700].
                val variations = Array(if (index == -1) variationSettings.size + 1 else variationSettings.size) { i ->
                    when {
                        // no "wght" setting present: add one based on the default weight
                        i == variationSettings.size -> FontVariationAxis(
                            "wght",
                            (400f + fontScale).coerceIn(1f, 1000f),
                        )

                        // Example: a wght of 900 with a value of 300 gives 1200, which is clamped
                        // to 1000.
                        variationSettings[i].tag == "wght" -> FontVariationAxis(
                            "wght",
                            (variationSettings[i].fontWeight + fontScale).coerceIn(1f, 1000f),
                        )

                        else -> FontVariationAxis(
                            variationSettings[i].tag,
                            variationSettings[i].fontWeight,
                        )
                    }
                }
                typeface.setFontVariationSettings(variations)
            }
        }
        return typeface.build()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AssetFont) return false

        if (path != other.path) return false
        if (options != other.options) return false

        return true
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 31 * result + options.settings.hashCode()
        return result
    }

    override fun toString(): String {
        return "Font(assetManager, path=$path, weight=${weight}, style=${FontStyle.styleName(0)})"
    }
}
