/*
 * JvmName gives the file-level composables the class name FilterScreens on the JVM. FilterSheet
 * gets an OffersViewModel for a retailer slug and a week, and turns its filter load state into a
 * loader, a retry screen or AisleFilterContent. Aisle taps, the show button and closing the sheet
 * all go to the view model. AisleFilterContent has no state of its own: checks and counts come
 * from AisleFilterState, so a tap shows only after the view model sends a new state.
 */
@file:JvmName("FilterScreens")

package app.category2

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.address.form.DismissibleSheet
import app.address.form.OfferScreens
import app.address.form.TextContent
import app.dnr.AisleFilterState
import app.dnr.OffersViewModel
import app.folder5.AisleData
import nl.alroren.navigation.loading.LoadState
import nl.galrelor.reclamefolderandroid.R
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import theme.AppTheme
import theme.AppTypography

/**
 * The aisle filter of a retailer's feed for one week: pick aisles, then show their offers. Closing
 * the sheet keeps the aisles it opened with.
 */
@Composable
fun FilterSheet(
    retailerSlug: String,
    week: String,
    viewModel: OffersViewModel = koinViewModel(parameters = { parametersOf(retailerSlug, week) }),
) {
    // Starting from LoadState.Loading, the placeholder shows until the view model's first filter
    // state arrives.
    val state by viewModel.filterState.collectAsState(LoadState.Loading)
    // The sheet has an empty title text, and its dismiss action calls onCloseClicked.
    OfferScreens.ScreenScaffold(TextContent(""), DismissibleSheet(viewModel::onCloseClicked), false, false, false) {
        // Copying the delegated state into a local value lets the branches smart-cast it to read
        // result and onRetry.
        when (val current = state) {
            is LoadState.Loaded -> AisleFilterContent(current.result, viewModel::onAisleClicked, viewModel::onShowOffersClicked)
            is LoadState.Error -> OfferScreens.ErrorRetryState(current.onRetry)
            LoadState.Loading -> app.address.form.LoadingPlaceholder()
        }
    }
}

/** The aisle rows with their offer counts, then the button that shows the offers of the pick. */
@Composable
fun AisleFilterContent(
    state: AisleFilterState,
    onAisleClicked: (AisleData) -> Unit,
    onShowOffers: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().background(AppTheme.colors.neutral.background)) {
        // weight(1f, fill = false) lets the aisle list shrink to its content. It still takes no
        // more than the height left after the button row, so long lists scroll and the button
        // stays in view.
        Column(Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState())) {
            // Every aisle row is composed at once, since this is a scrolling column, not a lazy
            // list.
            state.aisles.forEach { aisle ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onAisleClicked(aisle) }.padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    // An aisle with no count shows 0, for example "Fruit (0)". The text takes the
                    // row's spare width, which keeps the checkbox at the end.
                    Text("${aisle.name} (${aisle.offerCount ?: 0})", style = AppTypography.body, modifier = Modifier.weight(1f))
                    // The row and the checkbox both send the same aisle to onAisleClicked. The
                    // check mark comes only from state.isSelected.
                    Checkbox(checked = state.isSelected(aisle), onCheckedChange = { onAisleClicked(aisle) })
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
            // The button label is filled in with state.offerCount through the watch_offers string.
            Button(
                onClick = onShowOffers,
                modifier = Modifier.weight(1f),
                colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.brand.primary),
            ) { Text(stringResource(R.string.watch_offers, state.offerCount)) }
        }
    }
}
