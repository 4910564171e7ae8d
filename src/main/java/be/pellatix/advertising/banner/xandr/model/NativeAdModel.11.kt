package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.leadform.InputType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class NativeAdModel {
    /**
     * This is the discriminator value in incoming JSON; renaming it stops existing payloads from
     * decoding. Only label is required.
     */
    @Serializable
    @SerialName("leadformGoToPage")
    data class LeadformGoToPage(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        override val backgroundColor: Color = Color(),
        override val label: Label,
        override val size: Size? = null,
        val pageNumber: Int = 0,
    ) : AbstractButton()
    @Serializable
    data class LeadformInput(
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        private val textSize: Float = 14f,
        private val textColor: Color,
        private val textFont: String? = null,
        private val textFontWeight: Int? = null,
        val backgroundColor: Color = Color(),
        override val padding: Padding = Padding(),
        private val innerPadding: Padding = Padding(),
        private val size: Size? = null,
        private val placeholder: String = "",
        private val inputType: InputType = InputType.TEXT,
        private val fieldName: String,
        private val lineCount: Int = 1,
        private val validation: Validation? = null,
        val onError: OnError? = null,
    ) : NativeAdModel()
}
