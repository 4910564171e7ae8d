/*
 * Structured tracking event that derives category, action, label, property and value from keys in
 * its parameter map. Each of these takes a default from the Snowplow config.
 */
package snowplow.event

import app.util2.CacheEntryIo
import be.pellatix.tracking.config.TrackingConfig

data class StructuredEvent(override val parameters: TrackingParameters, val config: TrackingConfig.Snowplow) :
    SnowplowEvent() {
    /**
     * Category and action use getNonEmptyValue with false as the final argument, where the page
     * view event passes true.
     */
    val category: String =
        CacheEntryIo.getNonEmptyValue(parameters, CATEGORY_KEY, config.defaultValues.eventCategory, false)
    val action: String =
        CacheEntryIo.getNonEmptyValue(parameters, ACTION_KEY, config.defaultValues.eventAction, false)
    /**
     * Label and property go through mapValueOrDefault instead, with the map passed last.
     */
    val label: String = CacheEntryIo.mapValueOrDefault(LABEL_KEY, config.defaultValues.eventLabel, parameters)
    val property: String = CacheEntryIo.mapValueOrDefault(PROPERTY_KEY, config.defaultValues.eventProperty, parameters)

    // Accepts a numeric value or a parsable string; anything else falls back to the configured default.
    val value: Double? = when (val rawValue = parameters[VALUE_KEY]) {
        is Number -> rawValue.toDouble()
        is String -> rawValue.toDoubleOrNull() ?: config.defaultValues.eventValue
        else -> config.defaultValues.eventValue
    }

    /**
     * Keeps only an entry whose key is exactly "gigyaId", so the result has zero or one entries.
     */
    val gigyaIdParams: TrackingParameters = parameters.filterKeys { it == "gigyaId" }

    /**
     * Prints only parameters and config, not the derived fields.
     */
    override fun toString(): String = "Structured(parameters=$parameters, config=$config)"

    companion object {
        const val CATEGORY_KEY = "setCategory"
        const val ACTION_KEY = "setAction"
        const val LABEL_KEY = "setLabel"
        const val PROPERTY_KEY = "setProperty"
        const val VALUE_KEY = "setValue"
    }
}
