/*
 * Converts RfEvent.OfferImpression to and from an "offer-impression" structure with five required
 * elements: an int offerId, a nullable folderSessionId and three strings (size, timestamp,
 * source). The descriptor, childSerializers and the per-index calls in deserialize and serialize
 * share one index layout and must change together. Decoding marks each element read in a five-bit
 * mask, and a missing element, even a nullable one, raises a missing-field error before the event
 * is built.
 */
package nl.alroren.events.core.rfevents

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object OfferImpressionSerializer : GeneratedSerializer<RfEvent.OfferImpression> {

    /**
     * Every element is non-optional, folderSessionId included, so the key must be present even
     * when its value is null.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("offer-impression", this, 5).apply {
            addElement("offerId", false)
            addElement("folderSessionId", false)
            addElement("size", false)
            addElement("timestamp", false)
            addElement("source", false)
        }

    /**
     * Only index 1 is wrapped as nullable, which matches the nullable decode and encode calls used
     * for folderSessionId.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            String.serializer().nullable,
            String.serializer(),
            String.serializer(),
            String.serializer(),
        )
    }

    override fun deserialize(decoder: Decoder): RfEvent.OfferImpression {
        val descriptor = descriptor
        val decoder2 = decoder.beginStructure(descriptor)
        var offerId: Int? = null
        var folderSessionId: String? = null
        var size: String? = null
        var timestamp: String? = null
        var source: String? = null
        // Bit n is set once element n has been decoded.
        var seen = 0
        // Sequential mode reads all five elements in order and sets the mask to 31, binary 11111.
        if (decoder2.decodeSequentially()) {
            offerId = decoder2.decodeIntElement(descriptor, 0)
            // The null passed here is previousValue, since no earlier folderSessionId exists in
            // sequential mode.
            folderSessionId = decoder2.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
            size = decoder2.decodeStringElement(descriptor, 2)
            timestamp = decoder2.decodeStringElement(descriptor, 3)
            source = decoder2.decodeStringElement(descriptor, 4)
            seen = 31
        } else {
            mainLoop@ while (true) {
                // In index-driven mode, elements arrive in the order the format reports them, and
                // any index above 4 throws UnknownFieldException.
                when (val index = decoder2.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@mainLoop
                    0 -> {
                        offerId = decoder2.decodeIntElement(descriptor, index)
                        seen = seen or 1
                        continue@mainLoop
                    }
                    1 -> {
                        // Any folderSessionId already decoded is passed back as previousValue when
                        // its index repeats.
                        folderSessionId = decoder2.decodeNullableSerializableElement(descriptor, index, String.serializer(), folderSessionId)
                        seen = seen or 2
                        continue@mainLoop
                    }
                    2 -> {
                        size = decoder2.decodeStringElement(descriptor, index)
                        seen = seen or 4
                        continue@mainLoop
                    }
                    3 -> {
                        timestamp = decoder2.decodeStringElement(descriptor, index)
                        seen = seen or 8
                        continue@mainLoop
                    }
                    4 -> {
                        source = decoder2.decodeStringElement(descriptor, index)
                        seen = seen or 0x10
                        continue@mainLoop
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        decoder2.endStructure(descriptor)
        // An absent folderSessionId differs from an explicit null. If it is absent, seen =
        // 1+4+8+16 = 29, and 29 and 31 = 29, so the call throws. An explicit null sets bit 2, so
        // decoding passes and keeps null.
        if ((seen and 31) != 31) throwMissingFieldException(seen, 31, descriptor)
        // folderSessionId is passed without !! because null is a valid decoded value for it.
        return RfEvent.OfferImpression(
            offerId = offerId!!,
            folderSessionId = folderSessionId,
            size = size!!,
            timestamp = timestamp!!,
            source = source!!,
        )
    }

    /**
     * Index 1 is encoded through the nullable serializer so that a null folderSessionId can be
     * written, and the remaining elements follow in index order.
     */
    override fun serialize(encoder: Encoder, value: RfEvent.OfferImpression) {
        val descriptor = descriptor
        val encoder2 = encoder.beginStructure(descriptor)
        encoder2.encodeIntElement(descriptor, 0, value.offerId)
        encoder2.encodeNullableSerializableElement(descriptor, 1, String.serializer().nullable, value.folderSessionId)
        encoder2.encodeStringElement(descriptor, 2, value.size)
        encoder2.encodeStringElement(descriptor, 3, value.timestamp)
        encoder2.encodeStringElement(descriptor, 4, value.source)
        encoder2.endStructure(descriptor)
    }
}
