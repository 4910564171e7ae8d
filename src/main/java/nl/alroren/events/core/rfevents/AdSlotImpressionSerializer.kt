/*
 * Converts RfEvent.AdSlotImpression to and from a structure named "adslot-impression" with the
 * same five elements as the click event: slotId, bannerId, wasFilled, timestamp, source. Element
 * indexes in the descriptor, childSerializers, the decode calls and the seen1 bits must match one
 * another. Decoded values are handed with the mask to an RfEvent.AdSlotImpression constructor, and
 * encoding goes through write$Self.
 */
package nl.alroren.events.core.rfevents

import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object AdSlotImpressionSerializer : kotlinx.serialization.internal.GeneratedSerializer<RfEvent.AdSlotImpression> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("adslot-impression", this, 5).also {
            it.addElement("slotId", false)
            it.addElement("bannerId", false)
            it.addElement("wasFilled", false)
            it.addElement("timestamp", false)
            it.addElement("source", false)
        }
    override fun childSerializers(): kotlin.Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        Boolean.serializer(),
        String.serializer(),
        String.serializer(),
    )

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): RfEvent.AdSlotImpression {
        var `slotId$field`: String? = null
        var `bannerId$field`: String? = null
        // wasFilled starts as false rather than null, so if that element is absent it stays false
        // and only the missing 0x4 bit in seen1 shows it.
        var `wasFilled$field`: Boolean = false
        var `timestamp$field`: String? = null
        var `source$field`: String? = null
        var `seen1`: Int = 0
        val cinput: kotlinx.serialization.encoding.CompositeDecoder = decoder.beginStructure(descriptor)
        // Sequential mode reads every element in order and marks all five present, giving 0b11111
        // (31).
        if (cinput.decodeSequentially()) {
            `slotId$field` = cinput.decodeStringElement(descriptor, 0)
            `bannerId$field` = cinput.decodeStringElement(descriptor, 1)
            `wasFilled$field` = cinput.decodeBooleanElement(descriptor, 2)
            `timestamp$field` = cinput.decodeStringElement(descriptor, 3)
            `source$field` = cinput.decodeStringElement(descriptor, 4)
            `seen1` = 0b11111
        } else {
            // Loops until DECODE_DONE, setting the bit for each index read. If bannerId and
            // timestamp arrive, seen1 is 0x2 or 0x8 = 0xA (10). An unknown index raises
            // UnknownFieldException.
            while (true) {
                val index: Int = cinput.decodeElementIndex(descriptor)
                when (index) {
                    kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE -> break
                    0 -> {
                        `slotId$field` = cinput.decodeStringElement(descriptor, 0)
                        `seen1` = `seen1` or 0x1
                    }
                    1 -> {
                        `bannerId$field` = cinput.decodeStringElement(descriptor, 1)
                        `seen1` = `seen1` or 0x2
                    }
                    2 -> {
                        `wasFilled$field` = cinput.decodeBooleanElement(descriptor, 2)
                        `seen1` = `seen1` or 0x4
                    }
                    3 -> {
                        `timestamp$field` = cinput.decodeStringElement(descriptor, 3)
                        `seen1` = `seen1` or 0x8
                    }
                    4 -> {
                        `source$field` = cinput.decodeStringElement(descriptor, 4)
                        `seen1` = `seen1` or 0x10
                    }
                    else -> throw kotlinx.serialization.UnknownFieldException(index)
                }
            }
        }
        // Fields that never arrived remain null here and are passed to the constructor as they
        // are, next to seen1.
        cinput.endStructure(descriptor)
        return RfEvent.AdSlotImpression(
            seen1,
            `slotId$field`,
            `bannerId$field`,
            `wasFilled$field`,
            `timestamp$field`,
            `source$field`,
            null
        )
    }
    /**
     * Opens the structure, lets write$Self write the fields with the same descriptor, then closes
     * it.
     */
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: RfEvent.AdSlotImpression) {
        val cfsource: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(descriptor)
        nl.alroren.events.core.rfevents.RfEvent.AdSlotImpression.`write$Self`(value, cfsource, descriptor)
        cfsource.endStructure(descriptor)
    }
}
