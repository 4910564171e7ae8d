/*
 * Checks that an EventBody with an Instant timestamp and an EventOfferClick payload survives a
 * Jackson write and read unchanged; findAndRegisterModules registers the classpath modules that
 * Jackson needs to handle Instant.
 */
package nl.alroren.greenfield.event.models

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Test

class EventBodyTest {
    private val mapper = jacksonObjectMapper().findAndRegisterModules()

    @Test
    fun bodyReadsBackWhatItWrote() {
        val body = EventBody(
            clientTimestamp = Instant.parse("2024-05-01T10:00:00Z"),
            clientUuid = "c1",
            data = EventOfferClick("o1"),
            type = EventType.OFFER_CLICK,
        )
        assertEquals(body, mapper.readValue<EventBody>(mapper.writeValueAsString(body)))
    }
}
