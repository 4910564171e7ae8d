/*
 * Turns a map of string parameters into a typed tracking event, converting each value that parses
 * as JSON.
 */
package tracking.convert

import app.conversion.JsonConverter
import be.pellatix.tracking.base.model.TrackingEvent
import kotlinx.serialization.json.Json

object TrackingEventMapper : AnalyticsEvent {
    /**
     * Every value must be a String, or the cast throws. A value such as "42" that parses as JSON
     * is replaced by its converted value. A value such as "hello" fails to parse and is kept
     * unchanged, untrimmed.
     */
    override fun convert(param: Map<Any?, Any?>): TrackingEvent {
        val method = param["method"] as String?
        return param
            .mapValues { (_, value) ->
                val string = (value as String).trim()
                val element = try {
                    Json.parseToJsonElement(string)
                } catch (e: Exception) {
                    null
                }
                val castObject = element?.let { JsonConverter.toCastObject(it) }
                return@mapValues if (castObject != null) JsonConverter.castValue(castObject) else value
            }
            .let { @Suppress("UNCHECKED_CAST") (it as Map<String, Any>) }
            .let {
                // The method is read before conversion. A null or unknown method gives a
                // Structured event.
                when (method) {
                    "page_view", "screen_view" -> TrackingEvent.PageView(it)
                    "unstructured_event" -> TrackingEvent.Unstructured(it)
                    "deep_link" -> TrackingEvent.DeepLink(it)
                    else -> TrackingEvent.Structured(it)
                }
            }
    }
}
