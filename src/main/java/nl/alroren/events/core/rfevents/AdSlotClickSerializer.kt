/*
 * Converts RfEvent.AdSlotClick to and from a five-element structure named "adslot-click" for
 * kotlinx.serialization. The descriptor fixes the order slotId, bannerId, wasFilled, timestamp,
 * source, and childSerializers lists their types in that same order. Both deserialize and
 * serialize address elements by these indexes, so the lists must stay aligned. Decoding gathers
 * values into locals plus a presence mask and passes them to an RfEvent.AdSlotClick constructor,
 * while encoding delegates to write$Self.
 */
package nl.alroren.events.core.rfevents

import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object AdSlotClickSerializer : kotlinx.serialization.internal.GeneratedSerializer<RfEvent.AdSlotClick> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("adslot-click", this, 5).also {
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

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): RfEvent.AdSlotClick {
        var `slotId$field`: String? = null
        var `bannerId$field`: String? = null
        var `wasFilled$field`: Boolean = false
        var `timestamp$field`: String? = null
        var `source$field`: String? = null
        // seen1 keeps one bit per element index, from 0x1 for slotId up to 0x10 for source, and is
        // passed to the constructor as its first argument.
        var `seen1`: Int = 0
        val cinput: kotlinx.serialization.encoding.CompositeDecoder = decoder.beginStructure(descriptor)
        // When the format decodes sequentially, the elements come in descriptor order with none
        // missing, so all five are read directly and the mask is set to 0b11111 (31).
        if (cinput.decodeSequentially()) {
            `slotId$field` = cinput.decodeStringElement(descriptor, 0)
            `bannerId$field` = cinput.decodeStringElement(descriptor, 1)
            `wasFilled$field` = cinput.decodeBooleanElement(descriptor, 2)
            `timestamp$field` = cinput.decodeStringElement(descriptor, 3)
            `source$field` = cinput.decodeStringElement(descriptor, 4)
            `seen1` = 0b11111
        } else {
            // Otherwise elements arrive by index until DECODE_DONE. Input holding only slotId and
            // source ends with seen1 = 0x1 or 0x10 = 0x11 (17), and any index outside 0 to 4
            // throws.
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
        cinput.endStructure(descriptor)
        return RfEvent.AdSlotClick(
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
     * write$Self receives this descriptor, so it emits fields under the same indexes that
     * deserialize reads, between beginStructure and endStructure.
     */
    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: RfEvent.AdSlotClick) {
        val cfsource: kotlinx.serialization.encoding.CompositeEncoder = encoder.beginStructure(descriptor)
        nl.alroren.events.core.rfevents.RfEvent.AdSlotClick.`write$Self`(value, cfsource, descriptor)
        cfsource.endStructure(descriptor)
    }
}
