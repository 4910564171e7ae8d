package app.schedule.week

/**
 * Which week a [app.dnr.WeekData] stands for: the current one or the next.
 */
enum class Week {
    THIS_WEEK,
    NEXT_WEEK,
}
