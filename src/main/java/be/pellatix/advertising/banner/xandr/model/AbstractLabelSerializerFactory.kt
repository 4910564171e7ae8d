// The constructor that takes class annotations is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Produces the serializer for the label hierarchy. Each call builds a new SealedClassSerializer
 * instance rather than reusing one.
 */
internal object AbstractLabelSerializerFactory : () -> KSerializer<Any> {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Any> {
        // With an empty annotation array, Json uses its configured class discriminator key ("type"
        // by default) to choose among Label, RichLabel, ValidationLabel and VideoCountdown by
        // their serial names.
        return SealedClassSerializer(
            "be.pellatix.advertising.banner.xandr.model.NativeAdModel.AbstractLabel",
            NativeAdModel.AbstractLabel::class,
            arrayOf(
                NativeAdModel.Label::class,
                NativeAdModel.RichLabel::class,
                NativeAdModel.ValidationLabel::class,
                NativeAdModel.VideoCountdown::class,
            ),
            arrayOf(
                NativeAdModel.Label.serializer(),
                NativeAdModel.RichLabel.serializer(),
                NativeAdModel.ValidationLabel.serializer(),
                NativeAdModel.VideoCountdown.serializer(),
            ),
            emptyArray()
        ) as KSerializer<Any>
    }
}
