/*
 * Serialises an event map's values, without their keys, into one JSON array string.
 */
package be.pellatix.tracking.googletagmanager

import androidx.annotation.Keep
import app.measurement2.ValueGetter
import app.conversion.JsonConverter

/**
 * Serialises the event values into a Json array String.
 */
@Keep
open class SerialisedArrayEventsTransmitter : ValueGetter {
    override fun getValue(data: Map<String, Any?>): String {
        // Sorted keys fix the value order regardless of map iteration, e.g. keys b, a yield a's
        // value first.
        val arrayParams = data.keys.sorted().map { key ->
            JsonConverter.toJsonElement(data[key])
        }
        return JsonConverter.toJsonElement(arrayParams).toString()
    }
}
