/*
 * Converts EventError to and from a structure holding one required string element, message, at
 * index 0. Serializing writes that element alone. Deserializing accepts either sequential input,
 * where the format promises every element in order, or an index loop, and it fails if message
 * never appears.
 */
package events.store

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

import nl.alroren.events.core.rfevents.EventError

@OptIn(InternalSerializationApi::class)
object EventErrorSerializer : GeneratedSerializer<EventError> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
            "nl.alroren.events.core.rfevents.EventError"
        ) {
            element("message", String.serializer().descriptor)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer())

    override fun deserialize(decoder: Decoder): EventError {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var seen = 0
        var message: String? = null
        // In sequential mode the single element is read directly, with no index lookup.
        if (composite.decodeSequentially()) {
            message = composite.decodeStringElement(descriptor, 0)
            seen = 1
        } else {
            var decodeInput = true
            while (decodeInput) {
                // -1 marks the end of the structure; any index other than 0 is an unknown key and
                // throws.
                when (val idx = composite.decodeElementIndex(descriptor)) {
                    -1 -> decodeInput = false
                    0 -> {
                        message = composite.decodeStringElement(descriptor, 0)
                        seen = 1
                    }
                    else -> throw UnknownFieldException(idx)
                }
            }
        }

        // endStructure runs before the missing-field check, so the input is fully consumed first.
        composite.endStructure(descriptor)
        // Required field absent: fail with MissingFieldException
        if (seen != 1) throwMissingFieldException(seen, 1, descriptor)
        // The !! cannot fail here, because seen becomes 1 only after message is assigned.
        return EventError(message!!)
    }

    override fun serialize(encoder: Encoder, value: EventError) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.message)
        composite.endStructure(descriptor)
    }
}
