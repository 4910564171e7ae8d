/*
 * Converts RfEvent.TagOverviewOpen to and from a three-element structure named "tag-open":
 * tagName, timestamp and source, all strings. Each element's index in the descriptor is also its
 * position in childSerializers, its decodeStringElement index and its bit in seen1. Decoded values
 * plus the mask are passed to an RfEvent.TagOverviewOpen constructor, and encoding is delegated to
 * write$Self.
 */
package nl.alroren.events.core.rfevents

import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object TagOverviewOpenSerializer : kotlinx.serialization.internal.GeneratedSerializer<RfEvent.TagOverviewOpen> {
    /**
     * Every element is added with false as its optional flag, so all three are declared required.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("tag-open", this, 3).also {
            it.addElement("tagName", false)
            it.addElement("timestamp", false)
            it.addElement("source", false)
        }
    override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
    )

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): RfEvent.TagOverviewOpen {
        var `tagName$field`: String? = null
        var `timestamp$field`: String? = null
        var `source$field`: String? = null
        // One bit per element: 0x1 for tagName, 0x2 for timestamp, 0x4 for source.
        var `seen1`: Int = 0
        val cinput: kotlinx.serialization.encoding.CompositeDecoder = decoder.beginStructure(descriptor)
        // A sequential decoder supplies all three elements in order, so the mask becomes 0b111
        // (7).
        if (cinput.decodeSequentially()) {
            `tagName$field` = cinput.decodeStringElement(descriptor, 0)
            `timestamp$field` = cinput.decodeStringElement(descriptor, 1)
            `source$field` = cinput.decodeStringElement(descriptor, 2)
            `seen1` = 0b111
        } else {
            // Reads indexes until DECODE_DONE. Input with only tagName and source leaves seen1 at
            // 0x5 (5) and timestamp null. Index 3 or higher throws.
            while (true) {
                val index: Int = cinput.decodeElementIndex(descriptor)
                when (index) {
                    kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE -> break
                    0 -> {
                        `tagName$field` = cinput.decodeStringElement(descriptor, 0)
                        `seen1` = `seen1` or 0x1
                    }
                    1 -> {
                        `timestamp$field` = cinput.decodeStringElement(descriptor, 1)
                        `seen1` = `seen1` or 0x2
                    }
                    2 -> {
                        `source$field` = cinput.decodeStringElement(descriptor, 2)
                        `seen1` = `seen1` or 0x4
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        cinput.endStructure(descriptor)
        return RfEvent.TagOverviewOpen(
            seen1,
            `tagName$field`,
            `timestamp$field`,
            `source$field`,
            null
        )
    }
    /**
     * write$Self emits the fields using this descriptor between beginStructure and endStructure.
     */
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: RfEvent.TagOverviewOpen) {
        val cfsource: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(descriptor)
        nl.alroren.events.core.rfevents.RfEvent.TagOverviewOpen.`write$Self`(value, cfsource, descriptor)
        cfsource.endStructure(descriptor)
    }
}
