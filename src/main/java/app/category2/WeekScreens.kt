/*
 * Shows a week filter as a dismissible bottom sheet. weekScreen gets its view model from Koin and
 * collects its state, then hands that state to offersDialog. Closing the sheet calls
 * onBackClicked, and tapping a week calls onWeekClicked. Inside the sheet, WeekList builds up to
 * two weekButton cards. Each card wraps a WeekCard and receives the entry's isSelected value as
 * its darkTheme flag.
 */
@file:JvmName("WeekScreens")

package app.category2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.util2.StringResolver
import nl.galrelor.reclamefolderandroid.R
import org.koin.androidx.compose.koinViewModel
import app.address.form.DismissibleSheet
import app.address.form.OfferScreens
import app.address.form.TextContent
import theme.AppTheme
import app.schedule.week.Week
import app.dnr.WeekData
import app.dnr.WeekFilterViewModel
import app.dnr.WeekFilterViewState

@Composable
fun weekButton(
    weekString: String,
    dates: String,
    darkTheme: Boolean,
    onWeekClicked: () -> Unit,
) {
    val padding = 8.dp
    // The card is flat with a 1dp neutral border, so selection shows only through WeekCard's
    // colour and icon.
    Card(
        shape = RoundedCornerShape(padding),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
        border = BorderStroke(1.dp, AppTheme.colors.neutral.border),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.neutral.surface),
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = padding)
            .clickable { onWeekClicked() },
    ) {
        WeekCard(weekString, dates, darkTheme)
    }
}

@Composable
fun weekScreen(
    viewModel: WeekFilterViewModel = koinViewModel(),
) {
    // collectAsState recomposes this screen each time the view model emits a new state.
    val state by viewModel.stateReadonly.collectAsState()
    // Method references tie sheet dismissal to onBackClicked and week taps to onWeekClicked on the
    // same view model.
    offersDialog(state, viewModel::onBackClicked, viewModel::onWeekClicked)
}

@Composable
fun offersDialog(
    viewState: WeekFilterViewState,
    onClosed: () -> Unit,
    onWeekClicked: ((WeekData) -> Unit)?,
) {
    // The three layout flags are fixed false: no full-screen column, a half-open resting state,
    // and a sheet of full height; the week list shows whatever viewState holds.
    OfferScreens.ScreenScaffold(
        TextContent(StringResolver.resolve(R.string.offers)),
        DismissibleSheet(onClosed),
        false,
        false,
        false,
        content = { WeekList(viewState, onWeekClicked) },
    )
}

/**
 * The week rows of the filter: this week, then "from next week", each shown once (the first entry
 * of its kind) and marked when selected.
 */
@Composable
fun WeekList(
    viewState: WeekFilterViewState,
    onWeekClicked: ((WeekData) -> Unit)?,
) {
    Column {
        // If no entry has THIS_WEEK the row is left out, and this week is always drawn above next
        // week, whatever the list order.
        viewState.weeks.firstOrNull { it.week == Week.THIS_WEEK }?.let { thisWeek ->
            weekButton(StringResolver.resolve(R.string.this_week), thisWeek.dates, thisWeek.isSelected) {
                // The callback is nullable, so with null the card still takes taps but nothing
                // happens.
                onWeekClicked?.invoke(thisWeek)
            }
        }
        // If no entry has NEXT_WEEK, the "from next week" row is left out.
        viewState.weeks.firstOrNull { it.week == Week.NEXT_WEEK }?.let { nextWeek ->
            weekButton(StringResolver.resolve(R.string.from_next_week), nextWeek.dates, nextWeek.isSelected) {
                onWeekClicked?.invoke(nextWeek)
            }
        }
    }
}
