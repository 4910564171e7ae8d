package app.schedule.week

import app.device.ResourceStrings
import app.dnr.WeekData
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import nl.galrelor.reclamefolderandroid.R

class AisleWeekFormatter(private val translator: ResourceStrings) {

    /**
     * The Dutch locale fixes month abbreviations and order regardless of device locale.
     */
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("d MMM", Locale("nl", "NL"))

    private val aislesFlow = MutableStateFlow<Any?>(null)

    val aislesState: MutableStateFlow<Any?> = aislesFlow

    private val aislesByRetailer = mutableMapOf<String, MutableStateFlow<List<Any?>>>()

    val aislesView: Map<String, MutableStateFlow<List<Any?>>> = aislesByRetailer

    /**
     * Weeks start on Monday, and week 1 needs at least 4 days of the new year, so it is the week
     * holding the first Thursday.
     */
    val weekFields: WeekFields = WeekFields.of(DayOfWeek.MONDAY, 4)

    fun formatWeekLabel(weekNumber: Int): String {
        val fieldsDefault = weekFields
        // A week number below this week's (WeekBounds.today, as buildWeek numbers it) is resolved
        // within the next week-based year: 52 weeks on from any week after week 1 lies in it.
        val today = WeekBounds.today
        val baseDate = if (weekNumber < today.get(fieldsDefault.weekOfWeekBasedYear())) today.plusWeeks(52) else today
        val weekDate = baseDate
            .with(fieldsDefault.weekOfWeekBasedYear(), weekNumber.toLong())
        val firstDay = weekDate.with(fieldsDefault.dayOfWeek(), 1L)
        val lastDay = weekDate.with(fieldsDefault.dayOfWeek(), 7L)
        return  translator.getFormattedString(R.string.monday_date_till_sunday_date,dateFormatter.format(firstDay),dateFormatter.format(lastDay))
    }

    fun buildWeek(date: LocalDate, selectedWeek: Int?, selected: Boolean): WeekData {
        // Only a date exactly equal to WeekBounds.today is this week. Every other date is labelled
        // NEXT_WEEK.
        val isCurrentWeek = date == WeekBounds.today
        val tag_name = if (isCurrentWeek) Week.THIS_WEEK else Week.NEXT_WEEK
        val weekNumber = date.get(weekFields.weekOfWeekBasedYear())
        val firstDayOfWeek = date.with(weekFields.dayOfWeek(), 1L)
        val lastDayOfWeek = date.with(weekFields.dayOfWeek(), 7L)
        val dateRange = translator.getFormattedString(R.string.monday_date_till_sunday_date,dateFormatter.format(firstDayOfWeek),dateFormatter.format(lastDayOfWeek))
        // A non-null selectedWeek takes precedence, and selected is used only when it is null.
        val isSelected = selectedWeek?.let { weekNumber == it } ?: selected
        return WeekData(tag_name, weekNumber, dateRange, isSelected)
    }

    fun putAisles(retailerSlug: String, aisles: List<Any?>) {
        // An existing flow for this slug is updated, so anyone collecting it sees the new list.
        aislesByRetailer.getOrPut(retailerSlug) { MutableStateFlow(aisles) }.value = aisles
    }

    fun aislesFor(retailerSlug: String): MutableStateFlow<List<Any?>> {
        val f = aislesByRetailer[retailerSlug]
        // The empty fallback is not stored, so a later putAisles for this slug will not update it.
        return f ?: MutableStateFlow(emptyList())
    }

    /** The picked aisles of each retailer, by retailer slug: a screen that is done with a retailer removes its entry. */
    val retailerFilters: MutableMap<String, MutableStateFlow<List<Any?>>>
        get() = aislesByRetailer
}
