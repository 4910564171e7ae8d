package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal abstract class NativeAdModel {

    @Serializable
    @SerialName("label")
    class Label : AbstractLabel()

    /**
     * Only "pages" lacks a default, so decoding fails without it; every other field falls back to
     * zero or an empty value.
     */
    @Serializable
    @SerialName("leadform")
    data class Leadform(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val backgroundColor: Color = Color(),
        // Serialized under "pages": each entry is one page of the form.
        @SerialName("pages")
        val nativeAdModels: List<NativeAdModel>
    ) : NativeAdModel()
}
