package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class NativeAdModel {
    /**
     * JSON "margin" fills padding and JSON "padding" fills innerPadding. Every property has a
     * default, so absent keys decode without error.
     */
    @Serializable
    sealed class AbstractLabel(
        @SerialName("margin")
        val padding: Padding = Padding(),
        val weight: Float? = null,
        val cornerRadius: Float = 0f,
        val borderColor: Color = Color(),
        val borderWidth: Float = 0f,
        val textFormatAndroid: String = "",
        @SerialName("fontSize")
        val textSize: Float = 0f,
        @SerialName("color")
        val textColor: Color = Color(),
        @SerialName("fontAndroid")
        val textFont: String? = null,
        @SerialName("fontWeight")
        val textFontWeight: Int? = null,
        val backgroundColor: Color = Color(),
        @SerialName("padding")
        val innerPadding: Padding = Padding(),
        @SerialName("lineLimit")
        val maxLines: Int = 0,
        val height: Int? = null,
        val lineHeight: Float? = null,
        val shadow: Shadow? = null,
        val minimumTextSize: Float? = null,
        val valueType: String = "",
        val minimumScaleFactor: Float = 0f,
        val uppercase: Boolean = false
    ) : NativeAdModel()

    // A text label; all of its serialized properties come from AbstractLabel.
    @SerialName("richLabel")
    @Serializable
    class RichLabel : AbstractLabel()
}
