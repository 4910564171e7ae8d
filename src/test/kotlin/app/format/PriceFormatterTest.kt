/*
 * Checks that formatEuro groups with dots, uses a decimal comma, rounds to two decimals and
 * returns an empty string for null, and that toAmsterdamDateTime converts an instant to local
 * time.
 */
package app.format

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class PriceFormatterTest {
    @Test
    fun eurosUseDutchSeparatorsAndTwoDecimals() {
        assertEquals("1.234,50", formatEuro(1234.5))
        assertEquals("0,99", formatEuro(0.994))
        assertEquals("", formatEuro(null))
    }

    @Test
    fun instantsAreShownInAmsterdamTime() {
        // In July Amsterdam is two hours ahead of UTC, so 10:00Z becomes 12:00.
        assertEquals(LocalDateTime(2024, 7, 1, 12, 0), Instant.parse("2024-07-01T10:00:00Z").toAmsterdamDateTime())
    }
}
