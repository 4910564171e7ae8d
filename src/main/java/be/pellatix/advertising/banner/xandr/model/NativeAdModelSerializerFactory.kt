// The constructor that takes class annotations is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Serializer for the whole NativeAdModel tree. Every concrete element type, buttons and labels
 * included, is registered flat under the root, so any element decodes straight to its concrete
 * class without going through the button or label factories.
 */
internal object NativeAdModelSerializerFactory : () -> KSerializer<Any> {
    /**
     * The opt-in is required because SealedClassSerializer belongs to the internal serialization
     * API.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Any> {
        // The library pairs the two arrays index by index, so each holds 25 entries in matching
        // order, and adding a subclass means inserting it into both at the same position. The
        // first eight entries repeat the classes from the button and label factories. The library
        // rejects two subclasses that share a serial name when the serializer is constructed. The
        // empty annotation array leaves the discriminator key to the Json configuration. An
        // unknown discriminator value, or a class not listed here, fails with a
        // SerializationException.
        return SealedClassSerializer(
            "be.pellatix.advertising.banner.xandr.model.NativeAdModel",
            NativeAdModel::class,
            arrayOf(
                NativeAdModel.Button::class,
                NativeAdModel.LeadformClose::class,
                NativeAdModel.LeadformGoToPage::class,
                NativeAdModel.LeadformSubmit::class,
                NativeAdModel.Label::class,
                NativeAdModel.RichLabel::class,
                NativeAdModel.ValidationLabel::class,
                NativeAdModel.VideoCountdown::class,
                NativeAdModel.Box::class,
                NativeAdModel.Carousel::class,
                NativeAdModel.Column::class,
                NativeAdModel.DSA::class,
                NativeAdModel.Default::class,
                NativeAdModel.HeaderText::class,
                NativeAdModel.Image::class,
                NativeAdModel.Leadform::class,
                NativeAdModel.LeadformCheckbox::class,
                NativeAdModel.LeadformInput::class,
                NativeAdModel.Line::class,
                NativeAdModel.LinearGradient::class,
                NativeAdModel.Row::class,
                NativeAdModel.Space::class,
                NativeAdModel.Video::class,
                NativeAdModel.VideoMute::class,
                NativeAdModel.VideoPlayPause::class
            ),
            arrayOf(
                NativeAdModel.Button.serializer(),
                NativeAdModel.LeadformClose.serializer(),
                NativeAdModel.LeadformGoToPage.serializer(),
                NativeAdModel.LeadformSubmit.serializer(),
                NativeAdModel.Label.serializer(),
                NativeAdModel.RichLabel.serializer(),
                NativeAdModel.ValidationLabel.serializer(),
                NativeAdModel.VideoCountdown.serializer(),
                NativeAdModel.Box.serializer(),
                NativeAdModel.Carousel.serializer(),
                NativeAdModel.Column.serializer(),
                NativeAdModel.DSA.serializer(),
                NativeAdModel.Default.serializer(),
                NativeAdModel.HeaderText.serializer(),
                NativeAdModel.Image.serializer(),
                NativeAdModel.Leadform.serializer(),
                NativeAdModel.LeadformCheckbox.serializer(),
                NativeAdModel.LeadformInput.serializer(),
                NativeAdModel.Line.serializer(),
                NativeAdModel.LinearGradient.serializer(),
                NativeAdModel.Row.serializer(),
                NativeAdModel.Space.serializer(),
                NativeAdModel.Video.serializer(),
                NativeAdModel.VideoMute.serializer(),
                NativeAdModel.VideoPlayPause.serializer()
            ),
            emptyArray()
        ) as KSerializer<Any>
    }
}
