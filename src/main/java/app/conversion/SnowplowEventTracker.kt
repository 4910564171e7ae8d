/*
 * Sends queued events through the Snowplow tracker and assembles the contexts attached to an
 * event. sendEvent writes the configured Android app id into the tracker settings and controller,
 * tracks the event, then passes the response to the optional listener. buildContexts gathers, in
 * order, a user context from StructuredEvent ids, contexts parsed from string parameters whose key
 * contains Context, a consent context, an SDK and device context and, when enabled, an A/B test
 * context. Parameters that fail to parse become error contexts built by the shared
 * ErrorPayloadBuilder.
 */
package app.conversion

import android.util.Log
import be.pellatix.tracking.base.model.TrackingResponse
import be.pellatix.tracking.config.AbTestsProvider
import be.pellatix.tracking.config.TrackingConfig
import be.pellatix.tracking.snowplow.ContextConverter
import app.consent2.ConsentKeys
import app.consent2.ConsentMapSource
import tracking.convert.AbTestsContextEventBuilder
import tracking.convert.ConsentEventBuilder
import tracking.convert.DeviceContextEventBuilder
import devicecontext.DeviceContext
import kotlinx.serialization.json.Json
import org.json.JSONObject
import snowplow.event.SnowplowEvent
import snowplow.event.SnowplowEventCreator
import snowplow.event.StructuredEvent
import snowplowjson.SnowplowContext
import trackercore.ServiceProvider
import trackercore.TrackerHolder
import trackerevents.EventQueue
import trackinglisteners.EventListener

class SnowplowEventTracker(
    private val tracker: TrackerHolder,
    private val snowplowConfig: TrackingConfig.Snowplow,
    private val consentReader: ConsentMapSource,
    private val deviceContext: DeviceContext,
    private val abTestsProvider: AbTestsProvider?,
    private val eventListener: EventListener?,
) {
    /**
     * Error contexts use the configured tracking error schema, and the same builder is handed to
     * ContextConverter.
     */
    private val errorBuilder = ErrorPayloadBuilder(snowplowConfig.schema.trackingError)
    private val contextConverter = ContextConverter(errorBuilder)
    private val snowplowEventCreator = SnowplowEventCreator
    private val consentEventBuilder = ConsentEventBuilder
    private val deviceContextEventBuilder = DeviceContextEventBuilder
    private val abTestsEventBuilder = AbTestsContextEventBuilder

    fun sendEvent(
        event: EventQueue,
        response: TrackingResponse<String>,
    ) {
        // An empty app id is skipped for the settings, but the controller below receives it
        // unchanged.
        val appIdAndroid = snowplowConfig.trackerConfiguration.appIdAndroid
        // Both blocks cast the holder's a to ServiceProvider, so a holder of another type throws
        // ClassCastException.
        tracker.run {
            (a as ServiceProvider).let { serviceProvider ->
                serviceProvider.settings().let { settings ->
                    if (appIdAndroid.isNotEmpty()) settings.appId = appIdAndroid
                }
                // A missing tracker instance only logs an error; the code still goes on to fetch
                // the controller.
                if (serviceProvider.trackerInstance == null) {
                    Log.e(
                        "w",
                        "Recreating tracker instance after it was removed. This will not be supported in future versions.",
                    )
                }
                serviceProvider.trackerController().let { controller ->
                    controller.appId = appIdAndroid
                }
            }
            (a as ServiceProvider).let { serviceProvider ->
                if (serviceProvider.trackerInstance == null) {
                    Log.e(
                        "w",
                        "Recreating tracker instance after it was removed. This will not be supported in future versions.",
                    )
                }
                // The event is tracked only after the app id has been applied to the controller.
                serviceProvider.trackerController().track(event)
            }
        }
        // The listener hears of the response after tracking; with no listener nothing is reported.
        eventListener?.onResponse(response)
    }

    fun buildContexts(snowplowEvent: SnowplowEvent): ArrayList<SnowplowContext> {
        // The order of the additions below sets the order of contexts in the result.
        val contextList = arrayListOf<SnowplowContext>()

        // User context
        if (snowplowEvent is StructuredEvent) {
            // Empty gigyaIdParams add no user context.
            snowplowEvent.gigyaIdParams
                .takeIf { it.isNotEmpty() }
                ?.let {
                    val context =
                        SnowplowContext(
                            schema = snowplowConfig.schema.userContext,
                            data = it,
                        )
                    contextList.add(context)
                }
        }

        // Contexts provided in the payload
        val contexts =
            snowplowEvent.parameters
                .filter { it.key.contains("Context") }
                .map { it.value }
                .filterIsInstance<String>()
                .mapNotNull {
                    // Each string parameter is parsed as JSON carrying a schema and a data object;
                    // a missing or empty data object yields null, which mapNotNull drops.
                    val payload =
                        try {
                            // Text that is not a JSON object throws here and goes to the error
                            // branch.
                            val json = JSONObject(it).toString()
                            val jsonElement =
                                try {
                                    // A parse failure gives null, which becomes JsonNull and then
                                    // the text null, so the JSONObject below throws into the error
                                    // branch.
                                    Json.parseToJsonElement(json)
                                } catch (e: Exception) {
                                    null
                                }
                            // The round trip through toPlainValue unwraps any CastObject-shaped
                            // values inside the context before it is serialized again.
                            val matched = jsonElement.toPlainValue()
                            val payloadJson = matched.toJsonElement().toString()
                            val json1 = JSONObject(payloadJson)

                            // contextSchema holds the data object, and contextData, below, holds
                            // the schema string.
                            val contextSchema = json1.optJSONObject("data")
                            // A missing schema key makes getString throw, which yields an error
                            // context.
                            val contextData = json1.getString("schema")

                            if (contextSchema != null && contextSchema.length() != 0) {
                                SnowplowContext(
                                    schema = contextData,
                                    data = contextSchema,
                                )
                            } else {
                                null
                            }
                        } catch (ex: Exception) {
                            // Any failure becomes an error context that carries the whole
                            // parameter map. A missing or non-String parameters["method"] gives
                            // an empty method.
                            val payload =
                                errorBuilder.build(
                                    errorType = ContentComponents.CONVERSION_ERROR,
                                    method = snowplowEvent.parameters["method"] as? String ?: "",
                                    originalData = snowplowEvent.parameters,
                                )
                            // The error context uses the error schema and the built content map.
                            SnowplowContext(
                                schema = payload.schema,
                                data = payload.content,
                            )
                        }
                    payload
                }

        contextList.addAll(contexts)

        // Consent context
        val storedMap = consentReader.buildConsentMap()
        // An empty stored consent map falls back to ConsentKeys.defaultConsents wrapped in a
        // JSONObject.
        val consentMap = storedMap.ifEmpty {
            JSONObject(ConsentKeys.defaultConsents)
        }

        // The consent context is added on every call, with either stored or default consents.
        contextList.add(
            SnowplowContext(
                schema = snowplowConfig.schema.jsonConsent,
                data = consentMap,
            ),
        )

        // SDK version context
        val sdkContext =
            SnowplowContext(
                snowplowConfig.schema.trackingSdk,
                mapOf(
                    "sdkVersion" to "5.9.0",
                    "os" to deviceContext.os,
                    "deviceType" to deviceContext.deviceType,
                    "appVersion" to deviceContext.appVersion,
                    "osVersion" to deviceContext.osVersion,
                    "configType" to deviceContext.configType,
                ),
            )
        // The SDK context is added on every call, with a fixed sdkVersion and the device's fields.
        contextList.add(sdkContext)

        // AB Tests context
        if (snowplowConfig.emitABTestContexts) {
            // A null provider, a null result or an empty map adds no A/B context.
            abTestsProvider?.getAbTests()?.let {
                if (it.isNotEmpty()) {
                    // Each entry becomes one variation, so {exp1=B} gives variations
                    // [{testId=exp1, variant=B}].
                    val abTestContext =
                        SnowplowContext(
                            snowplowConfig.schema.abTestContext,
                            mapOf(
                                "variations" to
                                    it.map { abTest ->
                                        mapOf(
                                            "testId" to abTest.key,
                                            "variant" to abTest.value,
                                        )
                                    },
                            ),
                        )
                    contextList.add(abTestContext)
                }
            }
        }

        return contextList
    }
}
