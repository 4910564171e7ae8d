// The constructor that takes class annotations is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Serializer for carousel indicators, whose only registered subclass is Progress.
 */
internal object CarouselIndicatorSerializerFactory : () -> KSerializer<Any> {
    /**
     * The extra experimental opt-in covers constructing the JsonClassDiscriminator annotation by
     * hand.
     */
    @OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
    override fun invoke(): KSerializer<Any> {
        // Passing JsonClassDiscriminator as a class annotation makes Json read and write the
        // subclass name under a "style" key instead of the default discriminator. "indicator" is
        // only the serial name of the base descriptor.
        return SealedClassSerializer(
            "indicator",
            NativeAdModel.Carousel.CarouselIndicator::class,
            arrayOf(
                NativeAdModel.Carousel.CarouselIndicator.Progress::class
            ),
            arrayOf(
                NativeAdModel.Carousel.CarouselIndicator.Progress.serializer()
            ),
            arrayOf(JsonClassDiscriminator("style"))
        ) as KSerializer<Any>
    }
}
