package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
sealed class NativeAdModel {
    abstract val padding: Padding
    abstract val weight: Float?
    abstract val cornerRadius: Float
    abstract val borderColor: Color
    abstract val borderWidth: Float

    @Serializable
    sealed class AbstractButton : NativeAdModel() {
        abstract val label: Label
        abstract val color: Color
        abstract val size: Size?
    }

    /**
     * Defaults fill any field missing from the input, so a bare label gets format "%s" (e.g. "Buy"
     * stays "Buy") and Int.MAX_VALUE lines, effectively no limit.
     */
    @Serializable
    sealed class AbstractLabel(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val textFormatAndroid: String = "%s",
        val textSize: Float = 18f,
        val textColor: Color = Color(),
        val textFont: String? = null,
        val textFontWeight: Int? = null,
        val backgroundColor: Color = Color(),
        val innerPadding: Padding = Padding(),
        val maxLines: Int = Int.MAX_VALUE,
        val height: Int? = null,
        val lineHeight: Float? = null,
        val shadow: Shadow? = null,
        val minimumTextSize: Float? = null,
        val valueType: String = "none",
        val minimumScaleFactor: Float = 0f,
        val uppercase: Boolean = false,
    ) : NativeAdModel()
}
