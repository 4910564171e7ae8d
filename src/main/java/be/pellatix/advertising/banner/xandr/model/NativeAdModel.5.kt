package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class NativeAdModel {
    /**
     * Every subclass gives these five defaults, so any element may omit them in JSON.
     */
    abstract val padding: Padding
    /**
     * Null means no weight was given, which is distinct from a weight of zero.
     */
    abstract val weight: Float?
    abstract val cornerRadius: Float
    abstract val borderColor: Color
    abstract val borderWidth: Float

    @Serializable
    @SerialName("label")
    data class Label(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        private val text: Text,
        private val backgroundColor: Color = Color(),
        private val textAlignment: TextAlign = TextAlign.Center,
    ) : NativeAdModel()

    @Serializable
    @SerialName("button")
    data class Button(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val text: Text,
        val backgroundColor: Color = Color(),
    ) : NativeAdModel()

    /**
     * url and height have no defaults, so decoding throws when either is missing. Image, by
     * contrast, accepts all of its fields absent.
     */
    @Serializable
    @SerialName("icon")
    data class Icon(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val url: String,
        val height: Int
    ) : NativeAdModel()

    @Serializable
    @SerialName("image")
    data class Image(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val url: String? = null,
        val height: Int? = null,
        val width: Int? = null,
        val contentScale: ContentScale = ContentScale.Crop,
    ) : NativeAdModel()

    @Serializable
    @SerialName("url")
    sealed class Url(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        private val selected: Color = Color(),
        private val unselected: Color = Color(),
    ) : NativeAdModel()

    /**
     * Encoded and decoded under the type name "row", not "horizontal".
     */
    @Serializable
    @SerialName("row")
    data class Horizontal(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        private val views: List<NativeAdModel>,
        private val alignment: Alignment.Vertical = Alignment.CenterVertically,
        private val backgroundColor: Color = Color(),
        private val height: Int? = null,
        private val width: Int? = null,
    ) : NativeAdModel()

    @Serializable
    @SerialName("spacer")
    data class Spacer(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        private val backgroundColor: Color = Color(),
        private val height: Int? = null,
        private val width: Int? = null,
    ) : NativeAdModel()

    @Serializable
    @SerialName("video")
    data class Video(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        private val height: Int? = null,
        private val width: Int? = null,
    ) : NativeAdModel()

    /**
     * The JSON key is "views", so renaming nativeAdModels does not change the wire format, but
     * changing the SerialName does.
     */
    @Serializable
    @SerialName("column")
    data class Column(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val backgroundColor: Color = Color(),
        val height: Int? = null,
        val width: Int? = null,
        @SerialName("views")
        val nativeAdModels: List<NativeAdModel>
    ) : NativeAdModel()

    /**
     * Wraps exactly one child under the key "view". Unlike the containers, it takes no list.
     */
    @Serializable
    @SerialName("dsa")
    data class DSA(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        @SerialName("view")
        val nativeAdModel: NativeAdModel
    ) : NativeAdModel()
}
