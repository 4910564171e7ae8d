/*
 * Converts RfEvent.SessionStart to and from kotlinx.serialization formats under the serial name
 * "session-start". It has four non-nullable, non-optional String elements: utmSource, utmMedium,
 * timestamp and source. The init block fixes their indices 0 to 3 by addElement order, and
 * childSerializers, deserialize and write$Self follow that same order. Decoding stores each string
 * in a local and sets one mask bit per element seen. It then builds RfEvent.SessionStart from mask
 * and values, while encoding delegates to write$Self inside one structure.
 */
package nl.alroren.events.core.rfevents

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object SessionStartSerializer : GeneratedSerializer<RfEvent.SessionStart> {
    override val descriptor: SerialDescriptor

    init {
        // The count 4 matches the four addElement calls below, whose order yields indices 0 to 3;
        // false marks each element as not optional.
        val serialDesc = PluginGeneratedSerialDescriptor("session-start", this, 4)
        serialDesc.addElement("utmSource", false)
        serialDesc.addElement("utmMedium", false)
        serialDesc.addElement("timestamp", false)
        serialDesc.addElement("source", false)
        descriptor = serialDesc
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer
    )

    override fun deserialize(decoder: Decoder): RfEvent.SessionStart {
        val descriptor = this.descriptor
        // Bit n is set once element n has been read
        var bitMask0 = 0

        // Starts null because nothing is decoded yet; if utmSource never arrives in the indexed
        // loop it stays null with bit 0 clear.
        var local0: String? = null
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null

        decoder.decodeStructure(this.descriptor) {
            // Sequential mode supplies all four elements in order, so the mask is set to 0xf at
            // once.
            if (decodeSequentially()) {
                local0 = decodeStringElement(descriptor, 0)
                bitMask0 = 0xf
                local1 = decodeStringElement(descriptor, 1)
                local2 = decodeStringElement(descriptor, 2)
                local3 = decodeStringElement(descriptor, 3)
            } else {
                while (true) {
                    val decodeIndex = decodeElementIndex(descriptor)
                    if (decodeIndex == CompositeDecoder.DECODE_DONE) break
                    // Each index ORs in its bit, so utmSource and timestamp alone give 0x1 or 0x4
                    // = 0x5; any index outside 0 to 3 throws UnknownFieldException.
                    when (decodeIndex) {
                        0 -> {
                            local0 = decodeStringElement(descriptor, 0)
                            bitMask0 = bitMask0 or 0x1
                        }
                        1 -> {
                            local1 = decodeStringElement(descriptor, 1)
                            bitMask0 = bitMask0 or 0x2
                        }
                        2 -> {
                            local2 = decodeStringElement(descriptor, 2)
                            bitMask0 = bitMask0 or 0x4
                        }
                        3 -> {
                            local3 = decodeStringElement(descriptor, 3)
                            bitMask0 = bitMask0 or 0x8
                        }
                        else -> throw UnknownFieldException(decodeIndex)
                    }
                }
            }
        }

        // The mask is passed ahead of the values, with null filling the final constructor
        // parameter.
        return RfEvent.SessionStart(bitMask0, local0, local1, local2, local3, null)
    }

    override fun serialize(encoder: Encoder, value: RfEvent.SessionStart) {
        val descriptor = this.descriptor
        // encodeStructure opens and closes the structure around the element writes done by
        // write$Self.
        encoder.encodeStructure(descriptor) {
            RfEvent.SessionStart.`write$Self`(value, this, descriptor)
        }
    }
}
