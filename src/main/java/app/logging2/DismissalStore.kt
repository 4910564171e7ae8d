/*
 * Keeps per-reminder timestamps in AsyncStore as instant strings written through TimestampEditor.
 * markShown writes under the reminder's name and dismiss under "<name>_dismissed".
 * getDismissedDate and isStale read the dismissed key. formatRelativeTime reads the shown key and
 * renders a Dutch label. Every conversion to a calendar date uses the system default time zone at
 * the moment of the call, so results shift if that zone changes.
 */
package app.logging2

import app.config2.AsyncStore
import java.time.format.DateTimeFormatter
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toJavaLocalDate
import kotlinx.datetime.toLocalDateTime

class DismissalStore(private val store: AsyncStore) : DismissalRepository {

    override suspend fun getDismissedDate(reminder: Reminder): LocalDate? {
        val stored = store.loadString(
            "${reminder.name()}_dismissed"
        )

        // A missing key gives null, but a malformed stored string makes Instant.parse throw
        // instead of returning null.
        return stored
            ?.let(Instant::parse)
            ?.toLocalDateTime(TimeZone.currentSystemDefault())
            ?.let { it.date }
    }

    override suspend fun formatRelativeTime(reminder: Reminder): String {
        // This reads the key markShown writes, not the dismissed one. With nothing stored, the
        // result is an empty string.
        val timestamp = store
            .loadString(reminder.name())
            ?.let(Instant::parse)
            ?: return ""

        val messageDate = timestamp
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date

        val today = Clock.System
            .now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date

        val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")

        return when {
            today == messageDate ->
                "vandaag om ${formatTime(timestamp)}"

            // A message at 23:50 the day before gives "gisteren om 23:50". A timestamp two or more
            // days back, or one dated in the future (negative daysUntil), falls to the dated
            // branch.
            messageDate.daysUntil(today) == 1 ->
                "gisteren om ${formatTime(timestamp)}"

            else ->
                "op ${
                    timestamp.toLocalDateTime(TimeZone.currentSystemDefault())
                        .date
                        .toJavaLocalDate()
                        .format(formatter)
                } om ${formatTime(timestamp)}"
        }
    }

    override suspend fun dismiss(reminder: Reminder) {
        store.runWith(
            action = TimestampEditor(
                reminder = reminder,
                instant = Clock.System.now(),
                mode = 1
            )
        )
    }

    override suspend fun markShown(reminder: Reminder) {
        store.runWith(
            action = TimestampEditor(
                reminder = reminder,
                instant = Clock.System.now(),
                mode = 0
            )
        )
    }

    override suspend fun isStale(reminder: Reminder): Boolean {
        val today = Clock.System
            .now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date

        val dismissed = getDismissedDate(reminder)

        // Both month and year are compared, so a dismissal in the same month a year earlier counts
        // as stale. A dismissal on a month's last day turns stale the next day.
        return dismissed == null || dismissed.month != today.month || dismissed.year != today.year
    }

    companion object {
        /**
         * Renders 24-hour zero-padded HH:mm, so 9:05 becomes "09:05".
         */
        fun formatTime(instant: Instant): String {
            val t = instant.toLocalDateTime(TimeZone.currentSystemDefault()).time
            return listOf(
                t.hour,
                t.minute
            ).let { (h, m) ->
                "%02d:%02d".format(
                    h,
                    m
                )
            }
        }
    }
}
