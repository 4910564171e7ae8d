/*
 * Converts java.time values to and from JSON for Gson, with one adapter object per type. Each
 * adapter reads a JSON number as epoch time, using the same size cut-off to choose between
 * milliseconds and seconds. Each adapter reads text by trying the stricter ISO forms first, then
 * falls back to text with no offset and treats it as UTC. Output is always ISO text, so numeric
 * input never comes back out as a number.
 */
package nl.alroren.api.di

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * Gson adapters for [java.time] types.
 * Numeric values of at least 1_000_000_000_000 are read as epoch milliseconds, smaller ones as epoch seconds.
 */
object JavaTimeGsonAdapters {
    object InstantAdapter : JsonDeserializer<Instant>, JsonSerializer<Instant> {
        override fun deserialize(json: JsonElement, t: Type, c: JsonDeserializationContext): Instant {
            // JSON that is not a primitive, such as an object or an array, makes Gson throw here.
            val w = json.asJsonPrimitive
            return if (w.isNumber) {
                val n = w.asLong
                // 1_700_000_000 is below the cut-off and is read as seconds, while
                // 1_700_000_000_000 is read as milliseconds. Negative values are always read as
                // seconds.
                if (n >= 1_000_000_000_000L) Instant.ofEpochMilli(n) else Instant.ofEpochSecond(n)
            } else {
                val s = w.asString.trim()
                // A failed parse is swallowed and the next form is tried. Only the last parse,
                // which reads offset-free text as UTC, can throw.
                runCatching { Instant.parse(s) }.getOrNull()
                    ?: runCatching { OffsetDateTime.parse(s).toInstant() }.getOrNull()
                    ?: LocalDateTime.parse(s).toInstant(ZoneOffset.UTC)
            }
        }

        /**
         * ISO_INSTANT always prints UTC with a trailing Z.
         */
        override fun serialize(src: Instant, t: Type, c: JsonSerializationContext): JsonElement =
            JsonPrimitive(DateTimeFormatter.ISO_INSTANT.format(src))
    }

    object LocalDateTimeAdapter : JsonDeserializer<LocalDateTime>, JsonSerializer<LocalDateTime> {
        override fun deserialize(json: JsonElement, t: Type, c: JsonDeserializationContext): LocalDateTime {
            val w = json.asJsonPrimitive
            return if (w.isNumber) {
                val n = w.asLong
                // This uses the same cut-off as InstantAdapter, and the result is the UTC
                // wall-clock time.
                val instant = if (n >= 1_000_000_000_000L) Instant.ofEpochMilli(n) else Instant.ofEpochSecond(n)
                LocalDateTime.ofInstant(instant, ZoneOffset.UTC)
            } else {
                val s = w.asString.trim()
                // Date dashes sit at or before index 10, so only a dash after the date part sends a
                // value to the offset branch.
                when {
                    // Text carrying a zone or offset is converted to UTC local time
                    s.endsWith("Z", ignoreCase = true) || s.contains("+") || s.lastIndexOf('-') > 10 ->
                        runCatching { OffsetDateTime.parse(s).atZoneSameInstant(ZoneOffset.UTC).toLocalDateTime() }
                            .getOrElse { LocalDateTime.ofInstant(Instant.parse(s), ZoneOffset.UTC) }
                    else -> LocalDateTime.parse(s)
                }
            }
        }

        /**
         * No offset is written, so a value read from offset text keeps only its UTC time and drops
         * the original offset.
         */
        override fun serialize(src: LocalDateTime, t: Type, c: JsonSerializationContext): JsonElement =
            JsonPrimitive(DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(src))
    }

    object OffsetDateTimeAdapter : JsonDeserializer<OffsetDateTime>, JsonSerializer<OffsetDateTime> {
        override fun deserialize(json: JsonElement, t: Type, c: JsonDeserializationContext): OffsetDateTime {
            val w = json.asJsonPrimitive
            return if (w.isNumber) {
                // Numeric input always gets offset zero.
                val n = w.asLong
                (if (n >= 1_000_000_000_000L) Instant.ofEpochMilli(n) else Instant.ofEpochSecond(n)).atOffset(ZoneOffset.UTC)
            } else {
                val s = w.asString.trim()
                // Unlike the other two adapters, this one keeps a parsed offset instead of
                // converting the value to UTC.
                runCatching { OffsetDateTime.parse(s) }.getOrNull()
                    ?: runCatching { Instant.parse(s).atOffset(ZoneOffset.UTC) }.getOrNull()
                    ?: LocalDateTime.parse(s).atOffset(ZoneOffset.UTC)
            }
        }

        /**
         * The output keeps the value's own offset, such as +02:00, or prints Z for offset zero.
         */
        override fun serialize(src: OffsetDateTime, t: Type, c: JsonSerializationContext): JsonElement =
            JsonPrimitive(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(src))
    }
}
