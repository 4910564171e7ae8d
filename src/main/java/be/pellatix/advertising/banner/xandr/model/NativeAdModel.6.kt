package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed class NativeAdModel {
    public abstract val borderColor: Color
    public abstract val padding: Padding
    /**
     * Defaults to null in every subtype.
     */
    public abstract val weight: Float?
    public abstract val borderWidth: Float
    public abstract val cornerRadius: Float

    @Serializable
    public data class Default(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f
    ) : NativeAdModel()

    /**
     * Decoded when the class discriminator is "header"; label has no default, so input without it
     * fails.
     */
    @Serializable
    @SerialName("header")
    public data class HeaderText(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        public val label: Label,
        public val lineColor: Color = Color(),
    ) : NativeAdModel()
}
