/*
 * Tests the variable that turns a tag's parameters into a serialised context through the SDK's
 * snowplow tracker: the "schema" entry becomes the context schema and every other entry goes into
 * its data. An empty schema yields the error context named by the error payload builder, carrying
 * the original parameters, and with no SDK the result is an empty string.
 */
package be.pellatix.tracking.googletagmanager

import app.conversion.ErrorPayloadBuilder
import be.pellatix.tracking.config.InitConfigType
import be.pellatix.tracking.snowplow.ContextConverter
import core.SnowplowTracker
import core.TrackingSDK
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SerialisedContextEventsTransmitterTest {
    private val sdk = object : TrackingSDK(InitConfigType.SHIPPED, emptyList()) {
        override val snowplowEventTracker = SnowplowTracker(ContextConverter(ErrorPayloadBuilder("iglu:error/1-0-0")))
    }

    @Test
    fun schemaBecomesTheContextSchemaAndTheRestItsData() {
        val context = SerialisedContextEventsTransmitter(sdk).getValue(mapOf("schema" to "iglu:page/1-0-0", "page" to "home", "count" to 2))
        // Values keep their JSON types, so count stays the number 2, and entries keep their order.
        assertEquals("""{"schema":"iglu:page/1-0-0","data":{"page":"home","count":2}}""", context)
    }

    @Test
    fun emptySchemaGivesTheErrorContextAndNoSdkGivesNothing() {
        val context = SerialisedContextEventsTransmitter(sdk).getValue(mapOf("schema" to "", "page" to "home"))
        assertEquals(
            """{"schema":"iglu:error/1-0-0","data":{"error":"Context converter error","originalData":{"schema":"","page":"home"}}}""",
            context,
        )
        assertEquals("", SerialisedContextEventsTransmitter(null).getValue(mapOf("schema" to "iglu:page/1-0-0")))
    }
}
