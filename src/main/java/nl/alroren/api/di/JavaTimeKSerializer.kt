/*
 * Each serializer writes its java.time value as one string from toString and reads it back with
 * that type's parse, so a value round-trips unchanged.
 */
package nl.alroren.api.di

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime

/** kotlinx serializers for the java.time types, as ISO-8601 text (the Gson flavour is JavaTimeGsonAdapters). */
object JavaTimeKSerializer {
    object InstantSerializer : KSerializer<Instant> {
        /**
         * A STRING primitive descriptor lets formats treat the value as a plain string; the serial
         * name must not clash with another descriptor's.
         */
        override val descriptor = PrimitiveSerialDescriptor("java.time.Instant", PrimitiveKind.STRING)
        override fun serialize(encoder: Encoder, value: Instant) = encoder.encodeString(value.toString())
        /**
         * Text that Instant.parse rejects throws DateTimeParseException, which aborts decoding of
         * the enclosing object.
         */
        override fun deserialize(decoder: Decoder): Instant = Instant.parse(decoder.decodeString())
    }

    object OffsetDateTimeSerializer : KSerializer<OffsetDateTime> {
        override val descriptor = PrimitiveSerialDescriptor("java.time.OffsetDateTime", PrimitiveKind.STRING)
        override fun serialize(encoder: Encoder, value: OffsetDateTime) = encoder.encodeString(value.toString())
        override fun deserialize(decoder: Decoder): OffsetDateTime = OffsetDateTime.parse(decoder.decodeString())
    }

    object LocalDateTimeSerializer : KSerializer<LocalDateTime> {
        override val descriptor = PrimitiveSerialDescriptor("java.time.LocalDateTime", PrimitiveKind.STRING)
        override fun serialize(encoder: Encoder, value: LocalDateTime) = encoder.encodeString(value.toString())
        /**
         * LocalDateTime text has no offset or zone, so the value decodes as written, with no
         * conversion.
         */
        override fun deserialize(decoder: Decoder): LocalDateTime = LocalDateTime.parse(decoder.decodeString())
    }
}
