/*
 * Converts PartialEnvelop, a session and a client, to and from a two-element structure whose
 * elements are nested objects handled by RfSessionSerializer and RfClientSerializer. Serializing
 * writes session, then client. Deserializing reads them either sequentially or through an index
 * loop, tracks them in seen as bits 1 and 2, and fails unless both arrived.
 */
package events.store

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

import nl.alroren.events.core.rfevents.PartialEnvelop
import nl.alroren.events.core.rfevents.RfClient
import nl.alroren.events.core.rfevents.RfSession

@OptIn(InternalSerializationApi::class)
object PartialEnvelopSerializer : GeneratedSerializer<PartialEnvelop> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
            "nl.alroren.events.core.rfevents.PartialEnvelop"
        ) {
            element("session", RfSessionSerializer.descriptor)
            element("client", RfClientSerializer.descriptor)
        }

    /**
     * The array order mirrors the descriptor, with session at index 0 and client at index 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        RfSessionSerializer, RfClientSerializer
    )

    override fun deserialize(decoder: Decoder): PartialEnvelop {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var seen = 0
        var session: RfSession? = null
        var client: RfClient? = null
        // In sequential mode both elements are read in order and marked together as 3.
        if (composite.decodeSequentially()) {
            session = composite.decodeSerializableElement(
                descriptor, 0, RfSessionSerializer, null
            )

            client = composite.decodeSerializableElement(
                descriptor, 1, RfClientSerializer, null
            )
            seen = 3
        } else {
            var decodeInput = true
            while (decodeInput) {
                when (val idx = composite.decodeElementIndex(descriptor)) {
                    -1 -> decodeInput = false
                    0 -> {
                        // The previous session is passed so a repeated key decodes against the
                        // value already read; client does the same at index 1.
                        session = composite.decodeSerializableElement(
                            descriptor, 0, RfSessionSerializer, session
                        )
                        // Input with only a client leaves seen at 2, so the check after
                        // endStructure throws for the missing session.
                        seen = seen or 1
                    }

                    1 -> {
                        client = composite.decodeSerializableElement(
                            descriptor, 1, RfClientSerializer, client
                        )
                        seen = seen or 2
                    }

                    else -> throw UnknownFieldException(idx)
                }
            }
        }

        composite.endStructure(descriptor)
        // Required fields absent: fail with MissingFieldException
        if (seen != 3) throwMissingFieldException(seen, 3, descriptor)
        // Both !! hold because seen equals 3 only after both assignments.
        return PartialEnvelop(session!!, client!!)
    }

    override fun serialize(encoder: Encoder, value: PartialEnvelop) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Elements are written in index order, session before client.
        composite.encodeSerializableElement(
            descriptor, index = 0, serializer = RfSessionSerializer, value = value.session
        )

        composite.encodeSerializableElement(
            descriptor, index = 1, serializer = RfClientSerializer, value = value.client
        )

        composite.endStructure(descriptor)
    }
}
