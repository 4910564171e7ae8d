/*
 * Rows of the week filter, rebuilt by WeekFilterViewModel on each selection.
 */
package app.dnr

data class WeekFilterViewState(val weeks: List<WeekData>)
