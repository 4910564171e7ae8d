package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class NativeAdModel {

    /**
     * A [NativeAdModel] representing a container of [NativeAdModel] items arranged within a row.
     * @property padding The padding of this container.
     * @property weight Weight of this container.
     * @property cornerRadius Rounded corners of this container.
     * @property borderColor Border color of this container.
     * @property borderWidth Border size of this container.
     * @property backgroundColor Background color of this container.
     * @property height Height of this container.
     * @property width Width of this container.
     * @property alignment Vertical alignment of child items within this container.
     * @property nativeAdModels A list of [NativeAdModel]s.
     * */
    @Serializable
    @SerialName("row")
    data class Row(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val backgroundColor: Color = Color(),
        val height: Int? = null,
        val width: Int? = null,
        val alignment: VerticalAlignment = VerticalAlignment.center,
        @SerialName("views")
        val nativeAdModels: List<NativeAdModel>,
    ) : NativeAdModel()

    /**
     * A [NativeAdModel] representing empty space.
     */
    @Serializable
    @SerialName("spacer")
    data class Space(
        override val padding: Padding = Padding(),
    ) : NativeAdModel() {

        /**
         * These fixed values give a Space no weight, rounding or border. They sit outside the
         * constructor, so equals, hashCode, copy and toString ignore them.
         */
        override val weight: Float? = null
        override val cornerRadius: Float = 0f
        override val borderColor: Color = Color()
        override val borderWidth: Float = 0f

        /**
         * Background color of this [Space].
         */
        val backgroundColor: Color = Color()
    }

}
