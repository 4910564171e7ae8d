/*
 * Converts RfEvent.FolderImpression to and from a "folder-impression" structure with four required
 * elements: two ints (folderVersionId, position) followed by two strings (timestamp, source). The
 * descriptor's names, the childSerializers order and the indices used in deserialize and serialize
 * all describe the same layout, so a change to one needs the same change in the others. Decoding
 * tracks the elements it has read in a four-bit mask and rejects input that lacks any of them.
 */
package nl.alroren.events.core.rfevents

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object FolderImpressionSerializer : GeneratedSerializer<RfEvent.FolderImpression> {

    /**
     * Every element is marked non-optional, so the missing-field check below requires all four
     * bits.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("folder-impression", this, 4).apply {
            addElement("folderVersionId", false)
            addElement("position", false)
            addElement("timestamp", false)
            addElement("source", false)
        }

    /**
     * The order Int, Int, String, String must line up with indices 0 to 3 above and with the
     * decodeIntElement and decodeStringElement calls below.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            Int.serializer(),
            String.serializer(),
            String.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): RfEvent.FolderImpression {
        val descriptor = descriptor
        val decoder2 = decoder.beginStructure(descriptor)
        var folderVersionId: Int? = null
        var position: Int? = null
        var timestamp: String? = null
        var source: String? = null
        // Bit n is set once element n has been decoded.
        var seen = 0
        // In sequential mode the format guarantees that all elements arrive in order, so the mask
        // jumps straight to 15.
        if (decoder2.decodeSequentially()) {
            folderVersionId = decoder2.decodeIntElement(descriptor, 0)
            position = decoder2.decodeIntElement(descriptor, 1)
            timestamp = decoder2.decodeStringElement(descriptor, 2)
            source = decoder2.decodeStringElement(descriptor, 3)
            seen = 15
        } else {
            mainLoop@ while (true) {
                // In index-driven mode, elements may come in any order. DECODE_DONE ends the loop,
                // and any index outside 0 to 3 throws UnknownFieldException.
                when (val index = decoder2.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@mainLoop
                    0 -> {
                        folderVersionId = decoder2.decodeIntElement(descriptor, index)
                        seen = seen or 1
                        continue@mainLoop
                    }
                    1 -> {
                        position = decoder2.decodeIntElement(descriptor, index)
                        seen = seen or 2
                        continue@mainLoop
                    }
                    2 -> {
                        timestamp = decoder2.decodeStringElement(descriptor, index)
                        seen = seen or 4
                        continue@mainLoop
                    }
                    3 -> {
                        source = decoder2.decodeStringElement(descriptor, index)
                        seen = seen or 8
                        continue@mainLoop
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoder2.endStructure(descriptor)
        // Example: if position is absent, seen = 1 or 4 or 8 = 13. Since 13 and 15 = 13, which
        // differs from 15, a missing-field error is thrown for the element whose bit 2 is clear.
        if ((seen and 15) != 15) throwMissingFieldException(seen, 15, descriptor)
        // Reaching this point means every variable was assigned, so each !! unboxes a decoded
        // value.
        return RfEvent.FolderImpression(
            folderVersionId = folderVersionId!!,
            position = position!!,
            timestamp = timestamp!!,
            source = source!!,
        )
    }

    /**
     * Encodes the two ints and then the two strings, at the same indices deserialize reads them
     * from.
     */
    override fun serialize(encoder: Encoder, value: RfEvent.FolderImpression) {
        val descriptor = descriptor
        val encoder2 = encoder.beginStructure(descriptor)
        encoder2.encodeIntElement(descriptor, 0, value.folderVersionId)
        encoder2.encodeIntElement(descriptor, 1, value.position)
        encoder2.encodeStringElement(descriptor, 2, value.timestamp)
        encoder2.encodeStringElement(descriptor, 3, value.source)
        encoder2.endStructure(descriptor)
    }
}
