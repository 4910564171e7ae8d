/*
 * Converts EventsResponse, a reported count plus a list of rejections, to and from a two-element
 * structure. Element 0 is an Int, and element 1 is a list encoded item by item with
 * EventRejectionSerializer. While decoding, seen acts as a bit mask, with 1 for reported and 2 for
 * rejected, and both bits are required.
 */
package events.store

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

import nl.alroren.events.core.rfevents.EventRejection
import nl.alroren.events.core.rfevents.EventsResponse

@OptIn(InternalSerializationApi::class)
object EventsResponseSerializer : GeneratedSerializer<EventsResponse> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
            "nl.alroren.events.core.rfevents.EventsResponse"
        ) {
            element("reported", Int.serializer().descriptor)
            // The list descriptor wraps the element serializer, so every item shares the rejection
            // layout.
            element("rejected", ListSerializer(EventRejectionSerializer).descriptor)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The order must match the descriptor's elements: index 0, then index 1.
        return arrayOf(Int.serializer(), ListSerializer(EventRejectionSerializer))
    }

    override fun deserialize(decoder: Decoder): EventsResponse {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        var seen = 0
        var reported = 0
        var rejected: List<EventRejection>? = null
        if (composite.decodeSequentially()) {
            reported = composite.decodeIntElement(descriptor, 0)
            rejected = composite.decodeSerializableElement(
                descriptor, 1, ListSerializer(EventRejectionSerializer), null
            )!!
            // Sequential input guarantees both elements, so both bits are set at once.
            seen = 3
        } else {
            var decodeInput = true
            while (decodeInput) {
                when (val index = composite.decodeElementIndex(descriptor)) {
                    -1 -> decodeInput = false

                    0 -> {
                        reported = composite.decodeIntElement(descriptor, 0)
                        // OR-ing keeps the other field's bit, so rejected followed by reported
                        // gives 2, then 3.
                        seen = seen or 1
                    }

                    1 -> {
                        // Passing the current list as the previous value lets a repeated rejected
                        // key be decoded against the list already read.
                        rejected = composite.decodeSerializableElement(
                            descriptor, 1, ListSerializer(EventRejectionSerializer), rejected
                        )
                        seen = seen or 2
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // If only reported is present, seen stays 1 and the check below throws with rejected as
        // the missing field; the default of 0 for reported is never returned.
        composite.endStructure(descriptor)
        // Required fields absent: fail with MissingFieldException
        if (seen != 3) throwMissingFieldException(seen, 3, descriptor)
        // Once seen is 3 both fields have been assigned, so rejected!! holds.
        return EventsResponse(reported, rejected!!)
    }

    override fun serialize(encoder: Encoder, value: EventsResponse) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeIntElement(descriptor, 0, value.reported)
        composite.encodeSerializableElement(
            serializer = ListSerializer(EventRejectionSerializer),
            descriptor = descriptor,
            index = 1,
            value =value.rejected
        )

        composite.endStructure(descriptor)
    }
}
