/*
 * Round-trips an RfEvent through kotlinx.serialization with RfEvent's own serializer: the JSON
 * carries the subtype's wire name in its type field (tag-open for TagOverviewOpen) and decodes
 * back to an equal object.
 */
package nl.alroren.events.core.rfevents

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

class RfEventTest {
    @Test
    fun eventsTravelUnderTheirWireNameAndComeBackEqual() {
        val event: RfEvent = RfEvent.TagOverviewOpen(tagName = "kaas", timestamp = "2026-01-01T10:00:00Z", source = "Search")

        val json = Json.encodeToString(RfEvent.serializer(), event)

        assertEquals("tag-open", Json.parseToJsonElement(json).jsonObject["type"]!!.jsonPrimitive.content)
        assertEquals(event, Json.decodeFromString(RfEvent.serializer(), json))
    }
}
