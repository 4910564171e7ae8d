/*
 * Tests that tracking events wait in a shared queue while there is no SDK, and that a transmitter
 * with an SDK drains them in order before its own event. The recording SDK keeps each event it is
 * asked to track.
 */
package be.pellatix.tracking.googletagmanager

import be.pellatix.tracking.base.model.TrackingEvent
import be.pellatix.tracking.config.InitConfigType
import core.TrackingSDK
import java.util.LinkedList
import org.junit.Assert.assertEquals
import org.junit.Test

class TrackingEventsTransmitterTest {
    private class RecordingSdk : TrackingSDK(InitConfigType.SHIPPED, emptyList()) {
        val events = mutableListOf<TrackingEvent>()
        override fun trackEvent(event: TrackingEvent) {
            events += event
        }
    }

    @Test
    fun eventsWaitForTheSdkAndAreSentInOrderBeforeTheNextOne() {
        val queue = LinkedList<Map<String, Any?>>()
        TrackingEventsTransmitter(trackingEventsQueue = queue, trackingSDK = null)
            .execute(mapOf("method" to "page_view", "page" to "\"home\"", "skip" to "undefined"))
        // With no SDK the event is kept, not dropped.
        assertEquals(1, queue.size)

        val sdk = RecordingSdk()
        TrackingEventsTransmitter(trackingEventsQueue = queue, trackingSDK = sdk)
            .execute(mapOf("method" to "click", "value" to "3"))

        assertEquals(0, queue.size)
        // By the time it is sent, the quotes around "home" are gone and the "undefined" entry is
        // left out, and page_view becomes a page view event.
        assertEquals(TrackingEvent.PageView(mapOf("method" to "page_view", "page" to "home")), sdk.events[0])
        assertEquals(TrackingEvent.Structured(mapOf("method" to "click", "value" to "3")), sdk.events[1])
    }
}
