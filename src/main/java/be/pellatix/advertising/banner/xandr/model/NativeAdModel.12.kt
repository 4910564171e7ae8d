package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.leadform.InputType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Subclasses decode polymorphically, chosen by their SerialName.
 */
@Serializable
sealed class NativeAdModel {

    /**
     * JSON "margin" fills padding and JSON "padding" fills innerPadding, so the keys stay crossed.
     * Only "color" and fieldName have no default; decoding fails when either is absent.
     */
    @Serializable
    @SerialName("leadformInput")
    data class LeadformInput(
        val weight: Float? = null,
        val cornerRadius: Float = 0f,
        val borderColor: Color = Color(),
        val borderWidth: Float = 0f,
        @SerialName("fontSize")
        val textSize: Float = 14f,
        @SerialName("color")
        val textColor: Color,
        @SerialName("fontAndroid")
        val textFont: String? = null,
        @SerialName("fontWeight")
        val textFontWeight: Int? = null,
        val backgroundColor: Color = Color(),
        @SerialName("margin")
        val padding: Padding = Padding(),
        @SerialName("padding")
        val innerPadding: Padding = Padding(),
        val size: Size? = null,
        val placeholder: String = "",
        val inputType: InputType = InputType.TEXT,
        val fieldName: String,
        val lineCount: Int = 1,
        val validation: Validation? = null,
        val onError: OnError? = null
    ) : NativeAdModel() {

        @Serializable
        data class OnError(
            val color: Color? = null,
            val borderColor: Color? = null
        )
    }
}
