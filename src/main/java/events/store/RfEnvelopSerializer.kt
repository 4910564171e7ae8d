/*
 * Converts RfEnvelop objects, made of a session, a client and a list of events, to and from a
 * kotlinx.serialization format as a three-element structure. The session and client are decoded by
 * RfSessionSerializer and RfClientSerializer. The events list uses the serializer that RfEnvelop
 * exposes at index 2 of `$childSerializers`. deserialize collects the three values by index,
 * together with a bitmask of the elements it saw, and then builds RfEnvelop; serialize hands the
 * writing to RfEnvelop's `write$Self`.
 */
package events.store

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

import nl.alroren.events.core.rfevents.RfClient
import nl.alroren.events.core.rfevents.RfEnvelop
import nl.alroren.events.core.rfevents.RfSession

object RfEnvelopSerializer : GeneratedSerializer<RfEnvelop> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("nl.alroren.events.core.rfevents.RfEnvelop", RfEnvelopSerializer, 3).also {
        it.addElement("session", isOptional = false)
        it.addElement("client", isOptional = false)
        it.addElement("events", isOptional = false)
    }

    /**
     * The events entry is read through `.value`, and this same entry is used on both decode paths,
     * so all of them agree on how events are encoded.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        RfSessionSerializer /* session */,
        RfClientSerializer /* client */,
        RfEnvelop.`$childSerializers`[2].value /* events */,
    )

    @OptIn(ExperimentalSerializationApi::class)
    override fun deserialize(decoder: Decoder): RfEnvelop {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        var index: Int
        var flag = 0
        var value = compositeDecoder.decodeSequentially()
        val values = arrayOfNulls<Any>(3)
        if (!value) {
            while (true) {
                index = compositeDecoder.decodeElementIndex(desc)
                if (index == -1) {
                    break
                }
                when (index) {
                    0 /* session, index=0 */ -> {
                        // Passing values[0] as previousValue hands an already decoded session to
                        // decodeSerializableElement if the key repeats.
                        values[0] = compositeDecoder.decodeSerializableElement(desc, 0, RfSessionSerializer, previousValue = values[0])
                        flag = flag or 0b1
                    }
                    1 /* client, index=1 */ -> {
                        values[1] = compositeDecoder.decodeSerializableElement(desc, 1, RfClientSerializer, previousValue = values[1])
                        flag = flag or 0b10
                    }
                    2 /* events, index=2 */ -> {
                        values[2] = compositeDecoder.decodeSerializableElement(desc, 2, RfEnvelop.`$childSerializers`[2].value, previousValue = values[2])
                        flag = flag or 0b100
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        } else {
            values[0] = compositeDecoder.decodeSerializableElement(desc, 0, RfSessionSerializer, previousValue = null)
            values[1] = compositeDecoder.decodeSerializableElement(desc, 1, RfClientSerializer, previousValue = null)
            values[2] = compositeDecoder.decodeSerializableElement(desc, 2, RfEnvelop.`$childSerializers`[2].value, previousValue = null)
            // 7 is 0b111, all three bits, because this path reads every element.
            flag = 7
        }
        compositeDecoder.endStructure(desc)
        val unbox = values as Array<Any>
        // flag is not tested in this method; it goes to RfEnvelop's constructor as seen1, together
        // with a null marker.
        return RfEnvelop(
            session = unbox[0] as RfSession,
            client = unbox[1] as RfClient,
            events = unbox[2] as kotlin.collections.List<nl.alroren.events.core.rfevents.RfEvent>,
            seen1 = flag,
            serializationConstructorMarker = null,
        )
    }

    /**
     * Encoding works like RfClientSerializer.serialize: open the structure, let `write$Self` write
     * the three elements, then close the structure.
     */
    override fun serialize(encoder: Encoder, value: RfEnvelop) {
        val desc = descriptor
        val compositeEncoder = encoder.beginStructure(desc)
        RfEnvelop.`write$Self`(value, compositeEncoder, desc)
        compositeEncoder.endStructure(desc)
    }

}
