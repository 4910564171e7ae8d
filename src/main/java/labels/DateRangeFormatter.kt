package labels

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Picks the validity label of a folder from the current time, in the Amsterdam time zone.
 */
object DateRangeFormatter {
    private val zone = TimeZone.of("Europe/Amsterdam")

    /**
     * Before [validFrom] the label names the start day; from then until [validUntil] it names the
     * last day. A folder past [validUntil] gets no label.
     */
    fun labelFor(clock: Clock, validFrom: Instant, validUntil: Instant): FolderLabel? {
        val now = clock.now()
        return when {
            now < validFrom -> FolderLabel.ValidFrom(validFrom.toLocalDateTime(zone).date)
            now <= validUntil -> FolderLabel.ValidUntil(validUntil.toLocalDateTime(zone).date)
            else -> null
        }
    }
}
