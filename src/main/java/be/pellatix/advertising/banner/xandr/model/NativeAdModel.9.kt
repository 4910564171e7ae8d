package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed, so kotlinx.serialization chooses the subclass from each subclass's SerialName.
 */
@Serializable
public sealed class NativeAdModel {

    /**
     * Decoded only when the type discriminator reads "leadformCheckbox"; fieldName has no default,
     * so input without it fails to decode.
     */
    @Serializable
    @SerialName("leadformCheckbox")
    public data class LeadformCheckbox(
        public override val padding: Padding = Padding(),
        public override val weight: Float? = null,
        public override val cornerRadius: Float = 0f,
        public override val borderColor: Color = Color(),
        public override val borderWidth: Float = 0f,
        public val default: Boolean = false,
        public val fieldName: String,
        public val validation: Validation? = null,
        public val onError: OnError? = null,
    ) : NativeAdModel() {

        @Serializable
        public data class Validation(
            public val id: String,
            public val required: Boolean = false,
            public val messageRequired: String? = null,
        )

        @Serializable
        public data class OnError(
            public val borderColor: Color
        )
    }
}
