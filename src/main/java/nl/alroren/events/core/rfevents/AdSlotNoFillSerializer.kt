/*
 * Converts RfEvent.AdSlotNoFill to and from a structure named "adslot-no-fill" with three required
 * string elements, slotId, timestamp and source, at indices 0, 1 and 2. Decoding reads the
 * elements either in fixed order or by index in any order, and records each one read as a bit in a
 * mask. If any bit is missing it throws a missing-field error before building the event. Encoding
 * opens the structure and leaves the element writes to RfEvent.AdSlotNoFill.`write$Self`.
 */
package nl.alroren.events.core.rfevents

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AdSlotNoFillSerializer : GeneratedSerializer<RfEvent.AdSlotNoFill> {
    /**
     * Element order here fixes the indices that deserialize and childSerializers rely on, so
     * reordering one means reordering all three.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "adslot-no-fill",
        this,
        3,
    ).apply {
        // The false flag marks each element as required, which is what lets a missing one fail the
        // mask check in deserialize.
        addElement("slotId", false)
        addElement("timestamp", false)
        addElement("source", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer()
        )
    }

    override fun deserialize(decoder: Decoder): RfEvent.AdSlotNoFill {
        val serialDesc = descriptor
        val input = decoder.beginStructure(serialDesc)

        var slotId: String? = null
        var timestamp: String? = null
        var source: String? = null
        // bit mask of the elements that were read
        var seen = 0

        // In sequential mode the decoder supplies all elements in index order, so the mask is set
        // straight to 7 (1 or 2 or 4).
        val gotAll = input.decodeSequentially()
        if (gotAll) {
            slotId = input.decodeStringElement(serialDesc, 0)
            timestamp = input.decodeStringElement(serialDesc, 1)
            source = input.decodeStringElement(serialDesc, 2)
            seen = 7
        } else {
            var cont = true
            while (cont) {
                // A repeated index overwrites the earlier value and sets the same bit again.
                when (val i = input.decodeElementIndex(serialDesc)) {
                    -1 -> cont = false
                    0 -> {
                        slotId = input.decodeStringElement(serialDesc, 0)
                        seen = seen or 1
                    }
                    1 -> {
                        timestamp = input.decodeStringElement(serialDesc, 1)
                        seen = seen or 2
                    }
                    2 -> {
                        source = input.decodeStringElement(serialDesc, 2)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        input.endStructure(serialDesc)

        // Example: only slotId and source read gives seen = 1 or 4 = 5, and 5 and 7 is not 7, so
        // timestamp is reported missing; passing this check is why the !! below cannot throw.
        if ((seen and 7) != 7) {
            throwMissingFieldException(seen, 7, serialDesc)
        }
        return RfEvent.AdSlotNoFill(slotId!!, timestamp!!, source!!)
    }

    override fun serialize(encoder: Encoder, value: RfEvent.AdSlotNoFill) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        RfEvent.AdSlotNoFill.`write$Self`(value, output, serialDesc)
        output.endStructure(serialDesc)
    }
}
