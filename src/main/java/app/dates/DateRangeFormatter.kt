package app.dates

import app.device.ResourceStrings
import java.util.Date
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import nl.galrelor.reclamefolderandroid.R

/** The validity text of an offer: from its first day while that is ahead, else through its last day. */
object DateRangeFormatter {
    /** Empty when neither date is known. */
    fun format(translator: ResourceStrings, startDate: Instant?, endDate: Instant?, clock: Clock = Clock.System): String = when {
        startDate != null && clock.now() < startDate ->
            translator.getFormattedString(R.string.valid_from_date, Date(startDate.toEpochMilliseconds()))
        endDate != null -> translator.getFormattedString(R.string.valid_thru_date, Date(endDate.toEpochMilliseconds()))
        else -> ""
    }
}
