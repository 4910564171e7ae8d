/*
 * Converts EventRejection to and from a structure with one required element, error, which is
 * written and read as a nested object through EventErrorSerializer. Deserializing follows either
 * the sequential path or an index loop. It throws MissingFieldException when error is absent, so
 * every decoded rejection carries a nested message.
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

import nl.alroren.events.core.rfevents.EventError
import nl.alroren.events.core.rfevents.EventRejection

@OptIn(InternalSerializationApi::class)
object EventRejectionSerializer : GeneratedSerializer<EventRejection> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
            "nl.alroren.events.core.rfevents.EventRejection"
        ) {
            element("error", EventErrorSerializer.descriptor)
        }

    /**
     * childSerializers lists the nested serializer in element order.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(EventErrorSerializer)

    override fun deserialize(decoder: Decoder): EventRejection {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var seen = 0
        var error: EventError? = null
        if (composite.decodeSequentially()) {
            // Sequential input passes null as the previous value because the element arrives
            // exactly once.
            error = composite.decodeSerializableElement(descriptor, 0, EventErrorSerializer, null)
            seen = 1
        } else {
            var decodeInput = true
            while (decodeInput) {
                when (val idx = composite.decodeElementIndex(descriptor)) {
                    -1 -> decodeInput = false
                    0 -> {
                        // Passing the earlier error as the previous value lets a repeated key be
                        // decoded against what was already read.
                        error = composite.decodeSerializableElement(
                            descriptor, 0, EventErrorSerializer, error
                        )
                        seen = 1
                    }

                    else -> throw UnknownFieldException(idx)
                }
            }
        }

        composite.endStructure(descriptor)
        // Required field absent: fail with MissingFieldException
        if (seen != 1) throwMissingFieldException(seen, 1, descriptor)
        // seen reaches 1 only after error is set, so the !! holds once the check passes.
        return EventRejection(error!!)
    }

    override fun serialize(encoder: Encoder, value: EventRejection) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(
            descriptor, index = 0, serializer = EventErrorSerializer, value = value.error
        )

        composite.endStructure(descriptor)
    }
}
