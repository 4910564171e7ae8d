package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class NativeAdModel {
    /**
     * Matched by the "leadformClose" discriminator; decoding fails without a label, the only field
     * lacking a default.
     */
    @Serializable
    @SerialName("leadformClose")
    data class LeadformClose(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        private val backgroundColor: Color = Color(),
        override val label: Label,
        override val size: Size? = null,
    ) : AbstractButton() {
        /**
         * JSON key "backgroundColor" is decoded into the private field and exposed as the button's
         * color.
         */
        override val color: Color
            get() = backgroundColor
    }
}
