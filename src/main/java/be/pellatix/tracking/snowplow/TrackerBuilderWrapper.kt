/*
 * Holds an ErrorPayloadBuilder in a public read-only property and adds no behavior.
 */
package be.pellatix.tracking.snowplow

import app.conversion.ErrorPayloadBuilder

class TrackerBuilderWrapper(val builder: ErrorPayloadBuilder)
