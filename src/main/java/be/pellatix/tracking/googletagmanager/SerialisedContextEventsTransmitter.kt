package be.pellatix.tracking.googletagmanager

import android.util.Log
import androidx.annotation.Keep
import app.conversion.ErrorKind
import app.measurement2.ValueGetter
import be.pellatix.tracking.config.InitConfigHandler
import be.pellatix.tracking.snowplow.ContextObject
import app.conversion.JsonConverter
import kotlinx.serialization.json.Json
import core.TrackingSDK

/**
 * Serialises the given parameters into a context object Json String. The "schema" value is used as
 * the schema of the context, the remaining parameters as its data.
 *
 * If the context object cannot be built, an error context is serialised instead.
 * If no SDK or event tracker is available, an empty String is returned.
 *
 * @param[sdk][TrackingSDK] SDK to use
 */
@Keep
open class SerialisedContextEventsTransmitter (
    private val sdk: TrackingSDK? = InitConfigHandler.INSTANCE?.trackingSDK
) : ValueGetter {
    override fun getValue(parameters: Map<String, Any?>): String {
        // With no SDK, event tracker or context converter, "" is returned, because the error
        // fallback below needs the converter.
        val errorConverter = sdk?.snowplowEventTracker?.contextConverter ?: return ""

        // Remove schema key from parameters that are used to populate context, so newly created
        // ContextObject with schema and filtered parameters responds the same after serialisation
        val contextParams = parameters.filterKeys { it != SCHEMA_KEY }
        val schema = parameters[SCHEMA_KEY] as? String
        // An empty schema is thrown as well, so it takes the same error path as a missing one.
        val contextObject = try {
            ContextObject(
                // Throws if the "schema" value is missing or empty
                schema = requireNotNull(schema, { SCHEMA_ERROR_MESSAGE }),
                data = if (schema.isEmpty()) {
                    throw IllegalArgumentException(SCHEMA_ERROR_MESSAGE)
                } else {
                    JsonConverter.toJsonElement(contextParams)
                }
            )
        } catch (ex: Exception) {
            // Any exception, including from JsonConverter, is replaced by an error context built
            // from the unfiltered parameters, schema included.
            val message = "Error building context object: $ex"
            if (Log.isLoggable(LOG_TAG, Log.ERROR)) {
                Log.e(LOG_TAG, message, null)
            }
            // Return an error context on error
            errorConverter.payloadFactory.build(ErrorKind.contextConverterError, null, parameters)
                .let {
                    ContextObject(it.schema, JsonConverter.toJsonElement(it.content))
                }
        }

        // Both paths yield a ContextObject, so success and failure serialise to the same shape.
        return Json.encodeToString(
            ContextObject.serializer(),
            contextObject
        )
    }

    private companion object {
        const val SCHEMA_KEY = "schema"
        const val SCHEMA_ERROR_MESSAGE = "Value for \"schema\" key is empty or null"
        const val LOG_TAG = "DPGTrackingSDK"
    }
}
