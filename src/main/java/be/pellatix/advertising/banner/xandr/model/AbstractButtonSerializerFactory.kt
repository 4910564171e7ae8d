// The constructor that takes class annotations is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Builds the polymorphic serializer for the button hierarchy and returns it untyped, so it fits
 * the same function shape as the other serializer factories.
 */
internal object AbstractButtonSerializerFactory : () -> KSerializer<Any> {
    /**
     * SealedClassSerializer is marked as internal serialization API, so using it needs this
     * opt-in.
     */
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): KSerializer<Any> {
        // The subclass array and the serializer array are paired by position, so both must list
        // the same four classes in the same order. The cast drops the type, so the caller must
        // pass only these subclasses.
        return SealedClassSerializer(
            "be.pellatix.advertising.banner.xandr.model.NativeAdModel.AbstractButton",
            NativeAdModel.AbstractButton::class,
            arrayOf(
                NativeAdModel.Button::class,
                NativeAdModel.LeadformClose::class,
                NativeAdModel.LeadformGoToPage::class,
                NativeAdModel.LeadformSubmit::class,
            ),
            arrayOf(
                NativeAdModel.Button.serializer(),
                NativeAdModel.LeadformClose.serializer(),
                NativeAdModel.LeadformGoToPage.serializer(),
                NativeAdModel.LeadformSubmit.serializer(),
            ),
            emptyArray()
        ) as KSerializer<Any>
    }
}
