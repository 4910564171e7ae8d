/*
 * Captures today's date once, on first access, and the date a week later.
 */
package app.schedule.week

import java.time.LocalDate

object WeekBounds {
    val today: LocalDate = LocalDate.now()

    val nextWeekStart: LocalDate = today.plusDays(7)
}
