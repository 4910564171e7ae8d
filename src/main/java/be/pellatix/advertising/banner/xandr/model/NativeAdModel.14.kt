package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed class NativeAdModel {

    /**
     * "leadformSubmit" is the type discriminator that selects this subclass; label has no default
     * and must be present, while pageNumber falls back to -1.
     */
    @Serializable
    @SerialName("leadformSubmit")
    public data class LeadformSubmit(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        override val backgroundColor: Color = Color(),
        override val label: Label,
        override val size: Size? = null,
        val pageNumber: Int = -1,
        val validation: Validation? = null,
    ) : NativeAdModel.AbstractButton() {

        /**
         * Only id is required; messageValidation may be omitted.
         */
        @Serializable
        public data class Validation(
            val id: String,
            val messageValidation: String? = null,
        )
    }
}
