/*
 * Hand-written kotlinx.serialization serializer for RfSession, which has four required string
 * elements: sessionId, sessionStartTimestamp, channel and campaign. The descriptor is built in
 * init, and the order of its addElement calls fixes the indices 0 to 3 that deserialize reads by.
 * Decoding takes one of two paths: it reads the four elements in order, or it loops over whatever
 * indices the decoder reports. Either way, it keeps a bitmask of the elements seen and passes it
 * to the RfSession constructor with the values. Encoding is delegated to RfSession's own write
 * method between beginStructure and endStructure.
 */
package events.store

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer
import nl.alroren.events.core.rfevents.RfSession

@OptIn(InternalSerializationApi::class)
object RfSessionSerializer: GeneratedSerializer<RfSession> {
    override val descriptor: SerialDescriptor
    override fun childSerializers(): Array<KSerializer<*>> {
        // Each slot is filled with StringSerializer, so requireNoNulls below succeeds and the
        // array matches the four descriptor elements by index.
        val serializers = arrayOfNulls<KSerializer<*>?>(4)
        val stringSerializer = StringSerializer
        serializers[0] = stringSerializer
        serializers[1] = stringSerializer
        serializers[2] = stringSerializer
        serializers[3] = stringSerializer
        return serializers.requireNoNulls()
    }

    override fun deserialize(decoder: Decoder): RfSession {
        val descriptor = this.descriptor
        val decoderBeginStructure = decoder.beginStructure(descriptor)
        // Bit i is set when element i has been decoded, so 15 (1|2|4|8) means all four were read.
        var seenMask: Int
        val sessionId: String?
        val sessionStartTimestamp: String?
        val channel: String?
        val campaign: String?
        if (decoderBeginStructure.decodeSequentially()) {
            val sessionIdElement = decoderBeginStructure.decodeStringElement(descriptor, 0)
            val timestampElement = decoderBeginStructure.decodeStringElement(descriptor, 1)
            val channelElement = decoderBeginStructure.decodeStringElement(descriptor, 2)
            val campaignElement = decoderBeginStructure.decodeStringElement(descriptor, 3)
            seenMask = 15
            sessionStartTimestamp = timestampElement
            sessionId = sessionIdElement
            campaign = campaignElement
            channel = channelElement
        } else {
            var reading = true
            seenMask = 0
            var readSessionId: String? = null
            var readTimestamp: String? = null
            var readChannel: String? = null
            var readCampaign: String? = null
            // Elements can arrive in any order or be absent, and an absent one keeps its null. For
            // example, reading only sessionId and channel gives seenMask 1|4 = 5.
            while (reading) {
                val elementIndex = decoderBeginStructure.decodeElementIndex(descriptor)
                // -1 is CompositeDecoder.DECODE_DONE, which the decoder returns when the structure
                // has no more elements.
                if (elementIndex == -1) {
                    reading = false
                } else if (elementIndex == 0) {
                    readSessionId = decoderBeginStructure.decodeStringElement(descriptor, 0)
                    seenMask = seenMask or 1
                } else if (elementIndex == 1) {
                    readTimestamp = decoderBeginStructure.decodeStringElement(descriptor, 1)
                    seenMask = seenMask or 2
                } else if (elementIndex == 2) {
                    readChannel = decoderBeginStructure.decodeStringElement(descriptor, 2)
                    seenMask = seenMask or 4
                } else {
                    // Any index outside 0 to 3 means the input has an element this descriptor does
                    // not declare, so decoding stops with UnknownFieldException.
                    if (elementIndex != 3) {
                        throw UnknownFieldException(elementIndex)
                    }
                    readCampaign = decoderBeginStructure.decodeStringElement(descriptor, 3)
                    seenMask = seenMask or 8
                }
            }
            sessionId = readSessionId
            sessionStartTimestamp = readTimestamp
            channel = readChannel
            campaign = readCampaign
        }
        // endStructure must follow on both paths so the decoder consumes the structure's closing
        // token.
        decoderBeginStructure.endStructure(descriptor)
        // The null SerializationConstructorMarker selects the constructor that takes the seen-mask
        // alongside the raw, possibly null, values.
        return RfSession(seenMask, sessionId, sessionStartTimestamp, channel, campaign, null as SerializationConstructorMarker?)
    }

    override fun serialize(encoder: Encoder, value: RfSession) {
        val descriptor = this.descriptor
        val compositeBeginStructure = encoder.beginStructure(descriptor)
        RfSession.`write$Self$events_release`(value, compositeBeginStructure, descriptor)
        compositeBeginStructure.endStructure(descriptor)
    }

    init {
        // The serial name and the element names here are what appear in the encoded form. The
        // false flags declare each element non-optional.
        descriptor = PluginGeneratedSerialDescriptor("nl.alroren.events.core.rfevents.RfSession", this, 4).apply {
            addElement("sessionId", false)
            addElement("sessionStartTimestamp", false)
            addElement("channel", false)
            addElement("campaign", false)
        }
    }
}
