/*
 * A week-filter row: the week, its number, date label and selection.
 */
package app.dnr

import app.schedule.week.Week

data class WeekData(
    val week: Week,
    val weekNumber: Int,
    val dates: String,
    val isSelected: Boolean
)
