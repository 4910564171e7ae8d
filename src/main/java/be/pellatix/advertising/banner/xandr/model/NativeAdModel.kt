package be.pellatix.advertising.banner.nativerenderer

import be.pellatix.advertising.banner.leadform.InputType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Native ad content model, decoded polymorphically: the JSON type discriminator must equal one of
 * the SerialName values below, and any other value fails decoding.
 *
 * This is used to parse the content model as used by Xandr.
 */
@Serializable
sealed class NativeAdModel {
    /**
     * Every subclass gives these five defaults, so any element may omit them in JSON.
     */
    abstract val padding: Padding
    /**
     * Null means no weight was given, which is distinct from a weight of zero; it defaults to
     * null in every subtype.
     */
    abstract val weight: Float?
    abstract val cornerRadius: Float
    abstract val borderColor: Color
    abstract val borderWidth: Float

    @Serializable
    sealed class AbstractButton : NativeAdModel() {
        abstract val label: Label
        abstract val color: Color
        abstract val size: Size?
    }

    /**
     * Defaults fill any field missing from the input, so a bare label gets format "%s" (e.g. "Buy"
     * stays "Buy") and Int.MAX_VALUE lines, effectively no limit. JSON "margin" fills padding and
     * JSON "padding" fills innerPadding.
     */
    @Serializable
    sealed class AbstractLabel(
        @SerialName("margin")
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val textFormatAndroid: String = "%s",
        @SerialName("fontSize")
        val textSize: Float = 18f,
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
        val maxLines: Int = Int.MAX_VALUE,
        val height: Int? = null,
        val lineHeight: Float? = null,
        val shadow: Shadow? = null,
        val minimumTextSize: Float? = null,
        val valueType: String = "none",
        val minimumScaleFactor: Float = 0f,
        val uppercase: Boolean = false,
    ) : NativeAdModel()

    /**
     * Decoded when the type discriminator is "box"; every field but "views" has a default and may
     * be absent, while missing "views" fails decoding. Children can themselves be boxes.
     */
    @Serializable
    @SerialName("box")
    data class Box(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val backgroundColor: Color = Color(),
        val height: Int? = null,
        val width: Int? = null,
        val size: Size? = null,
        val maxSize: Size? = null,
        @SerialName("views")
        val nativeAdModels: List<NativeAdModel>,
    ) : NativeAdModel()

    /**
     * "carousel" is this subtype's discriminator value. "views" has no default, so a carousel
     * without it fails to decode. Each view is itself any NativeAdModel, so carousels can nest.
     */
    @Serializable
    @SerialName("carousel")
    data class Carousel(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val pageWidth: Int = 0,
        val pageSpacing: Int = 0,
        val sidePadding: Int = 0,
        val backgroundColor: Color = Color(),
        // Carousel indicator
        val indicator: CarouselIndicator? = null,
        @SerialName("views")
        val nativeAdModels: List<NativeAdModel>,
    ) : NativeAdModel() {
        /**
         * JSON picks the indicator subtype by its "style" key, not the default discriminator.
         * "progress" selects Progress, and an unknown style fails decoding.
         */
        @Serializable
        @JsonClassDiscriminator("style")
        sealed class CarouselIndicator {
            abstract val position: String?

            @Serializable
            @SerialName("progress")
            data class Progress(
                override val position: String? = null,
                val padding: Padding = Padding(),
                val activeColor: Color = Color(),
                val inactiveColor: Color = Color(),
                val activeHeight: Int = 0,
                val inactiveHeight: Int = 0,
                val spacing: Int = 0,
            ) : CarouselIndicator()

        }

    }

    /**
     * Serialized with the discriminator "button". Its color is read from the JSON key
     * "backgroundColor", and label is the only field without a default.
     */
    @Serializable
    @SerialName("button")
    class Button(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0.0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0.0f,
        @SerialName("backgroundColor") override val color: Color = Color(),
        override val label: Label,
        override val size: Size? = null,
        val valueType: String = "none",
    ) : AbstractButton()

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
        val size: Size? = null,
        val maxSize: Size? = null,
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

    /**
     * Every property has a default, so an object carrying only the "image" type decodes.
     */
    @Serializable
    @SerialName("image")
    data class Image constructor(
        @SerialName("padding")
        override val padding: Padding = Padding(),
        @SerialName("weight")
        override val weight: Float? = null,
        @SerialName("cornerRadius")
        override val cornerRadius: Float = 0f,
        @SerialName("borderColor")
        override val borderColor: Color = Color(),
        @SerialName("borderWidth")
        override val borderWidth: Float = 0f,
        @SerialName("contentMode")
        val contentMode: ContentMode = ContentMode.fit,
        @SerialName("valueType")
        val valueType: String = "none",
        @SerialName("backgroundColor")
        val backgroundColor: Color = Color(),
        @SerialName("size")
        val size: Size? = null,
        val maxSize: Size? = null,
        @SerialName("assetRefAndroid")
        val assetRefAndroid: String? = null
    ) : NativeAdModel()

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
        @SerialName("backgroundColor") override val color: Color = Color(),
        override val label: Label,
        override val size: Size? = null,
        val pageNumber: Int = 0,
    ) : AbstractButton()

    /**
     * Leadform input json model.
     *
     * Example:
     * {
     *   "weight": 0.7,
     *   "id": "lastname",
     *   "alignment": "left",
     *   "textSize": 16,
     *   "textFontWeight": 500,
     *   "inputType": "input",
     *   "validation": {
     *     "regex": "[a-zA-Z]",
     *     "required": false,
     *     "messageRequired": "Last name is needed",
     *     "messageValidation": "Can only be characters"
     *   },
     *   "onError": {
     *     "title": "Error",
     *     "description": "Invalid lastname"
     *   }
     * }
     *
     * JSON "margin" fills padding and JSON "padding" fills innerPadding, so the keys stay crossed.
     * Only "color" and fieldName have no default; decoding fails when either is absent.
     */
    @Serializable
    @SerialName("leadformInput")
    data class LeadformInput(
        // Only used when the native ad view orientation is horizontal.
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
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
        override val padding: Padding = Padding(),
        @SerialName("padding")
        val innerPadding: Padding = Padding(),
        val size: Size? = null,
        val maxSize: Size? = null,
        val autofillType: String? = null,
        val placeholder: String = "",
        val inputType: InputType = InputType.TEXT,
        val fieldName: String,
        val lineCount: Int = 1,
        val validation: Validation? = null,
        val onError: OnError? = null
    ) : NativeAdModel() {

        /**
         * Only id has no default, so a validation object without it fails to decode; every other
         * field may be left out, and required is then false.
         */
        @Serializable
        data class Validation(
            val id: String,
            val regex: String? = null,
            val required: Boolean = false,
            val messageRequired: String? = null,
            val messageValidation: String? = null,
        )

        /**
         * Every field defaults to null, so an empty onError object still decodes.
         */
        @Serializable
        data class OnError(
            val color: Color? = null,
            val borderColor: Color? = null,
            val title: String? = null,
            val description: String? = null,
        )
    }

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
        @SerialName("backgroundColor") override val color: Color = Color(),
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

    @Serializable
    @SerialName("gap")
    data class Gap(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0.0F,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0.0F,
    ) : NativeAdModel()

    /**
     * lineColor has no default, so a "line" object missing it fails to decode.
     */
    @Serializable
    @SerialName("line")
    data class Line(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0.0F,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0.0F,
        val lineColor: Color,
    ) : NativeAdModel()

    /**
     * Omitted start, stop and colorStops decode as null, null and an empty list.
     */
    @Serializable
    @SerialName("linearGradient")
    data class LinearGradient(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0.0F,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0.0F,
        val start: Point? = null,
        val stop: Point? = null,
        val colorStops: List<ColorStop> = emptyList(),
    ) : NativeAdModel()

    // A text label; all of its serialized properties come from AbstractLabel.
    @SerialName("richLabel")
    @Serializable
    class RichLabel : AbstractLabel()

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
        val size: Size? = null,
        val maxSize: Size? = null,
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

    /**
     * The serial name "video" picks this subclass when decoding; every style field has a default,
     * so an entry carrying only that name still decodes.
     */
    @Serializable
    @SerialName("video")
    data class Video(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val height: Int? = null,
        val width: Int? = null,
    ) : NativeAdModel()

    /**
     * errorId has no default, so a "validationLabel" entry without it fails to decode.
     */
    @Serializable
    @SerialName("validationLabel")
    data class ValidationLabel(
        val errorId: String,
    ) : AbstractLabel()

    // Countdown label shown on video ads; the label styling properties come from AbstractLabel.
    @Serializable
    @SerialName("videoTimer")
    class VideoCountdown(
        val size: Size? = null,
        val showOn: List<ShowOnState> = emptyList()
    ) : AbstractLabel() {
        /**
         * Equality compares only size and showOn, so countdowns differing only in properties
         * inherited from AbstractLabel are equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoCountdown) return false
            if (size != other.size) return false
            if (showOn != other.showOn) return false
            return true
        }

        /**
         * Uses the same two fields as equals so equal instances hash alike; a null size
         * contributes 0.
         */
        override fun hashCode(): Int {
            var result = size?.hashCode() ?: 0
            result = 31 * result + showOn.hashCode()
            return result
        }

        override fun toString(): String {
            return "VideoCountdown(size=$size, showOn=$showOn)"
        }
    }

    /**
     * JSON picks this subtype by the discriminator "videoMute"; every field has a default, so
     * missing keys still decode.
     */
    @Serializable
    @SerialName("videoMute")
    data class VideoMute(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val size: Size? = null,
        val showOn: List<ShowOnState> = emptyList(),
        val muteIcon: String? = null,
        val unmuteIcon: String? = null,
    ) : NativeAdModel()

    /**
     * The JSON class discriminator selects this subtype by this name. Every field has a default,
     * so the name alone decodes.
     */
    @SerialName("videoPlayPause")
    @Serializable
    data class VideoPlayPause(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val size: Size? = null,
        val showOn: List<ShowOnState> = emptyList(),
        val playIcon: String? = null,
        val pauseIcon: String? = null,
    ) : NativeAdModel()
}

/*
Variants of the first commit's pieces NativeAdModel.2 to .21, merged above: the lines the merged classes
do not hold. They are other versions of the same nodes and cannot stand beside them as code (same names,
same serial names); the shipped templates decode with the classes above.

Visibility only (.4, .8 and .13 declare the model internal, .6, .9 and .14 public; .8 abstract):
    internal sealed class NativeAdModel {
    internal abstract class NativeAdModel {
    public sealed class NativeAdModel {
    public abstract val borderColor: Color
    public abstract val padding: Padding
    public abstract val weight: Float?
    public abstract val borderWidth: Float
    public abstract val cornerRadius: Float
    internal data class Carousel(
    internal sealed class CarouselIndicator {
    internal data class Progress(

.5, an earlier wire shape: a label of one Text and its alignment, a button of one Text, an image by url with
a content scale, "row" as Horizontal over views and a vertical alignment, a spacer and a video with a size:
    data class Label(
        private val text: Text,
        private val textAlignment: TextAlign = TextAlign.Center,
    data class Button(
        val text: Text,
    data class Image(
        val url: String? = null,
        val contentScale: ContentScale = ContentScale.Crop,
    data class Horizontal(
        private val views: List<NativeAdModel>,
        private val alignment: Alignment.Vertical = Alignment.CenterVertically,
        private val height: Int? = null,
        private val width: Int? = null,
    data class Spacer(
        private val height: Int? = null,
        private val width: Int? = null,
    (Video)
        private val height: Int? = null,
        private val width: Int? = null,

.11, LeadformGoToPage and LeadformSubmit (.14) with their color under the name backgroundColor, and a
LeadformInput (no serial names: its JSON keys are the property names) with private fields:
        override val backgroundColor: Color = Color(),
        private val textSize: Float = 14f,
        private val textColor: Color,
        private val textFont: String? = null,
        private val textFontWeight: Int? = null,
        private val innerPadding: Padding = Padding(),
        private val size: Size? = null,
        private val placeholder: String = "",
        private val inputType: InputType = InputType.TEXT,
        private val fieldName: String,
        private val lineCount: Int = 1,
        private val validation: Validation? = null,
        val onError: OnError? = null,

.12, LeadformInput with the common fields not overriding the model's, and an OnError whose border color
may be null:
        val weight: Float? = null,
        val cornerRadius: Float = 0f,
        val borderColor: Color = Color(),
        val borderWidth: Float = 0f,
            val borderColor: Color? = null

.13, an older LeadformInput (text size 0, no default input type) whose OnError holds a title and a
description:
    class LeadformInput(
        val weight: Float? = null,
        val textSize: Float = 0f,
        val inputType: InputType,
        val onError: OnError? = null,
        class OnError(

.16, AbstractLabel with empty and zero defaults where the merged one has "%s", 18, Int.MAX_VALUE and
"none", and with the common fields not overriding the model's:
        val weight: Float? = null,
        val cornerRadius: Float = 0f,
        val borderColor: Color = Color(),
        val borderWidth: Float = 0f,
        val textFormatAndroid: String = "",
        val textSize: Float = 0f,
        val maxLines: Int = 0,
        val valueType: String = "",
        val uppercase: Boolean = false
*/
