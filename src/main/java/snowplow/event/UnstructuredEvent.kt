/*
 * Unstructured tracking event that separates custom parameters from context entries and reads its
 * schema from the parameters.
 */
package snowplow.event

import app.util2.CacheEntryIo
import be.pellatix.tracking.config.TrackingConfig

data class UnstructuredEvent(override val parameters: TrackingParameters, val config: TrackingConfig.Snowplow) :
    SnowplowEvent() {
    /**
     * The match is case-sensitive, so keys {"schema", "method", "userContext", "foo"} leave only
     * {"foo"}.
     */
    val customParams: TrackingParameters = parameters.filterKeys { !it.contains("Context") }
        .filterKeys { it !in listOf(SCHEMA_KEY, "method") }

    /**
     * Falls back to the configured tracking-error schema.
     */
    val schema: String = CacheEntryIo.getNonEmptyValue(parameters, SCHEMA_KEY, config.schema.trackingError, true)

    override fun toString(): String = "Unstructured(parameters=$parameters, config=$config)"

    companion object {
        const val SCHEMA_KEY = "schema"
    }
}
