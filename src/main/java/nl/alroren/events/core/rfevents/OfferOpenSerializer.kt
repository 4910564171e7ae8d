/*
 * Converts RfEvent.OfferOpen to and from kotlinx.serialization formats under the serial name
 * "offer-open". It has four elements: an Int offerId, a nullable String folderSessionId, and
 * String timestamp and source. The descriptor set up in init gives these elements indices 0 to 3.
 * The element serializers, the decode branches and write$Self all rely on that numbering, so
 * reordering one without the others would mismatch fields. Decoding fills locals and a bit mask of
 * seen indices and passes both to an RfEvent.OfferOpen constructor. Encoding delegates the element
 * writes to write$Self.
 */
package nl.alroren.events.core.rfevents

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object OfferOpenSerializer : GeneratedSerializer<RfEvent.OfferOpen> {
    override val descriptor: SerialDescriptor

    init {
        // Four elements follow; each addElement call takes the next index, starting at 0, and
        // false declares the element not optional.
        val serialDesc = PluginGeneratedSerialDescriptor("offer-open", this, 4)
        serialDesc.addElement("offerId", false)
        serialDesc.addElement("folderSessionId", false)
        serialDesc.addElement("timestamp", false)
        serialDesc.addElement("source", false)
        descriptor = serialDesc
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        StringSerializer.nullable,
        StringSerializer,
        StringSerializer
    )

    override fun deserialize(decoder: Decoder): RfEvent.OfferOpen {
        val descriptor = this.descriptor
        // Bit n is set once element n has been read
        var bitMask0 = 0

        // Left at 0 when offerId is absent from indexed input; only bit 0 of the mask
        // distinguishes that from a decoded 0.
        var local0: Int = 0
        var local1: String? = null
        var local2: String? = null
        var local3: String? = null

        decoder.decodeStructure(this.descriptor) {
            // In sequential mode all four elements come in order without index lookups, so the
            // mask is simply set to 0xf.
            if (decodeSequentially()) {
                local0 = decodeIntElement(descriptor, 0)
                local1 = decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
                bitMask0 = 0xf
                local2 = decodeStringElement(descriptor, 2)
                local3 = decodeStringElement(descriptor, 3)
            } else {
                while (true) {
                    val decodeIndex = decodeElementIndex(descriptor)
                    if (decodeIndex == CompositeDecoder.DECODE_DONE) break
                    // Each index sets its own bit, so input with offerId and folderSessionId alone
                    // ends at 0x1 or 0x2 = 0x3; indices beyond 3 throw UnknownFieldException.
                    when (decodeIndex) {
                        0 -> {
                            local0 = decodeIntElement(descriptor, 0)
                            bitMask0 = bitMask0 or 0x1
                        }
                        1 -> {
                            local1 = decodeNullableSerializableElement(descriptor, 1, StringSerializer, local1)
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

        // Passes the seen-mask before the four values, with null for the constructor's final
        // parameter.
        return RfEvent.OfferOpen(bitMask0, local0, local1, local2, local3, null)
    }

    override fun serialize(encoder: Encoder, value: RfEvent.OfferOpen) {
        val descriptor = this.descriptor
        // write$Self writes the elements between the start and end of the structure that
        // encodeStructure manages.
        encoder.encodeStructure(descriptor) {
            RfEvent.OfferOpen.`write$Self`(value, this, descriptor)
        }
    }
}
