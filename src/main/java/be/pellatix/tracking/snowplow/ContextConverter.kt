package be.pellatix.tracking.snowplow

import app.conversion.ErrorPayloadBuilder

/**
 * Turns tracking contexts into Snowplow self-describing contexts; when one cannot be built, its
 * [payloadFactory] makes the error context sent in its place.
 */
class ContextConverter(val payloadFactory: ErrorPayloadBuilder)
