/*
 * Describes a font with a fixed resource id, a chosen weight, style 0 and loading strategy 0;
 * equality compares only weight and the variationSettings family.
 */
package app.coroutine

class ResourceFont(
    override val weight: androidx.compose.ui.text.font.FontWeight,
    val variationSettings: FontFamily
) : Font {

    override val style: Int
        get() = 0

    override val loadingStrategy: Int
        get() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is ResourceFont) return false

        return weight == other.weight &&
            variationSettings == other.variationSettings
    }

    override fun hashCode(): Int {
        // 2131296256 is the font resource id
        var result = 2131296256
        // Uses the multiply-by-31 chain; style and loadingStrategy are constants, so only weight
        // and variationSettings change the hash.
        result = 31 * result + weight.hashCode()
        result = 31 * result + style
        result = 31 * result + loadingStrategy
        result = 31 * result + variationSettings.hashCode()
        return result
    }

    override fun toString(): String {
        // Always labels the strategy Blocking, since loadingStrategy is always 0; the style name
        // comes from FontStyle.styleName.
        return "ResourceFont(resId=2131296256, weight=$weight, style=${FontStyle.styleName(style)}, " +
            "loadingStrategy=Blocking)"
    }
}
