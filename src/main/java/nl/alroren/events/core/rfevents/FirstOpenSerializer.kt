/*
 * Converts RfEvent.FirstOpen to and from a structure with serial name "first-open" that holds four
 * required strings at indices 0 to 3. The descriptor fixes element names and indices, and
 * childSerializers gives one serializer per index in the same order. Both deserialize and
 * serialize address elements by those indices, so all four places must change together. Decoding
 * records each element it reads in a bit mask, and it throws a missing-field error before
 * construction if any required bit is still clear.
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
object FirstOpenSerializer : GeneratedSerializer<RfEvent.FirstOpen> {

    /**
     * The second argument of addElement is isOptional. It is false for every element here, so each
     * one must appear in the input or decoding fails.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("first-open", this, 4).apply {
            addElement("utmSource", false)
            addElement("utmMedium", false)
            addElement("timestamp", false)
            addElement("source", false)
        }

    /**
     * The descriptor takes its element descriptors from this array, so the order must match the
     * addElement calls above.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): RfEvent.FirstOpen {
        val descriptor = descriptor
        val decoder2 = decoder.beginStructure(descriptor)
        var utmSource: String? = null
        var utmMedium: String? = null
        var timestamp: String? = null
        var source: String? = null
        // Bit n is set once element n has been decoded.
        var seen = 0
        // In sequential mode the format supplies every element in index order with none skipped.
        // All four are read directly and the mask is set to 15 (binary 1111) without calling
        // decodeElementIndex.
        if (decoder2.decodeSequentially()) {
            utmSource = decoder2.decodeStringElement(descriptor, 0)
            utmMedium = decoder2.decodeStringElement(descriptor, 1)
            timestamp = decoder2.decodeStringElement(descriptor, 2)
            source = decoder2.decodeStringElement(descriptor, 3)
            seen = 15
        } else {
            mainLoop@ while (true) {
                // Otherwise the format reports each element's index as it meets it, in any order.
                // An index above 3 throws UnknownFieldException, and a repeated index overwrites
                // the earlier value.
                when (val index = decoder2.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@mainLoop
                    0 -> {
                        utmSource = decoder2.decodeStringElement(descriptor, index)
                        seen = seen or 1
                        continue@mainLoop
                    }
                    1 -> {
                        utmMedium = decoder2.decodeStringElement(descriptor, index)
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
        // Example: if timestamp is missing, seen = 1 or 2 or 8 = 11, and 11 and 15 = 11, not 15.
        // The call then throws and reports the element whose bit 4 is clear.
        if ((seen and 15) != 15) throwMissingFieldException(seen, 15, descriptor)
        // The check above guarantees that all four variables were assigned, so none of these !!
        // assertions can fail.
        return RfEvent.FirstOpen(
            utmSource = utmSource!!,
            utmMedium = utmMedium!!,
            timestamp = timestamp!!,
            source = source!!,
        )
    }

    /**
     * Writes the four strings in index order between beginStructure and endStructure, using the
     * same indices that deserialize expects.
     */
    override fun serialize(encoder: Encoder, value: RfEvent.FirstOpen) {
        val descriptor = descriptor
        val encoder2 = encoder.beginStructure(descriptor)
        encoder2.encodeStringElement(descriptor, 0, value.utmSource)
        encoder2.encodeStringElement(descriptor, 1, value.utmMedium)
        encoder2.encodeStringElement(descriptor, 2, value.timestamp)
        encoder2.encodeStringElement(descriptor, 3, value.source)
        encoder2.endStructure(descriptor)
    }
}
