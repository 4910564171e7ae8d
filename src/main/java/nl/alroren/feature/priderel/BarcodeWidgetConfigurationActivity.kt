/*
 * Reads the widget id from the starting intent and finishes at once when it is missing; otherwise
 * it shows a searchable list of loyalty cards built from the view model's state. CardPickerScreen
 * takes the cards of the first category and filters them by a query that SearchBar pushes up on
 * each keystroke. Tapping a row saves that card for this widget id through the view model, returns
 * RESULT_OK with the id and closes the activity. The result is set to cancelled before anything
 * else, so any other way out leaves the widget unconfigured.
 */
package nl.alroren.feature.priderel

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import cards.LoyaltyCard
import cards.subtitle
import cards.title
import app.loyalty.cards.PrideRelState
import app.loyalty.cards.PrideRelViewModel2 as PrideRelViewModel
import components.SearchField
import nl.galrelor.reclamefolderandroid.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import theme.AppTheme
import theme.AppTypography

/**
 * Lets the user pick which loyalty card should be displayed in a given
 * barcode widget instance. Started by the launcher as the widget's
 * configuration activity.
 */
class BarcodeWidgetConfigurationActivity : ComponentActivity() {

    companion object {
        /** Sentinel appWidgetId meaning "no widget instance" (AppWidgetManager.INVALID_APPWIDGET_ID). */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * Filled once in onCreate and read later by the click callback, so it must be set before
     * setContent runs.
     */
    private var appWidgetId: Int = DEFAULT_VALUE

    private val viewModel: PrideRelViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A widget configuration activity reports RESULT_CANCELED by default,
        // so backing out does not add the widget.
        setResult(RESULT_CANCELED)

        // A missing intent, missing extras or missing key all fall back to DEFAULT_VALUE.
        appWidgetId = intent?.extras?.getInt(
            android.appwidget.AppWidgetManager.EXTRA_APPWIDGET_ID,
            DEFAULT_VALUE
        ) ?: DEFAULT_VALUE

        // With no widget to configure, the activity closes, and the cancelled result set above is
        // what the launcher receives.
        if (appWidgetId == DEFAULT_VALUE) {
            finish()
            return
        }

        setTitle(R.string.loyalty_cards_pick_card)
        // collectAsState recomposes the picker each time the view model publishes a new state.
        setContent {
            CardPickerScreen(
                prideRelState = viewModel.prideRelState.collectAsState().value,
                onWidgetContainerClicked = { context, loyaltyCard ->
                    viewModel.saveWidgetCard(context, appWidgetId, loyaltyCard)
                    setResult(RESULT_OK, Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId))
                    finish()
                },
            )
        }
    }

    /**
     * Only the first category's cards are offered, and the search filters that list alone.
     */
    @Composable
    fun CardPickerScreen(
        prideRelState: PrideRelState,
        onWidgetContainerClicked: (Context, LoyaltyCard) -> Unit
    ) {
        // Cards of the first category, reset whenever the state changes.
        val cards = remember(prideRelState) {
            // With no categories the list is empty, so nothing can be picked.
            mutableStateOf(prideRelState.cardsWithCategories.firstOrNull()?.cards ?: emptyList())
        }
        // Not keyed on the state, so the typed query survives while the card list is rebuilt.
        val searchQuery = remember { mutableStateOf("") }

        MaterialTheme {
            // Captured in composition so the click callback can pass a Context to saveWidgetCard.
            val context = LocalContext.current
            Column {
                SearchBar(onSearch = { query -> searchQuery.value = query })
                LazyColumn {
                    // Filtering runs on every recomposition; matching is a case-insensitive
                    // substring test on the title, so a query of "CA" keeps a card titled "My
                    // Card".
                    items(cards.value.filter { it.title.toString().contains(searchQuery.value, ignoreCase = true) }) { card ->
                        LoyaltyCardItem(card, onItemClick = { onWidgetContainerClicked(context, card) })
                    }
                }
            }
        }
    }

    @Composable
    fun LoyaltyCardItem(loyaltyCard: LoyaltyCard, onItemClick: () -> Unit) {
        // The clickable modifier covers the whole row, divider included, so a tap anywhere on it
        // selects the card.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .clickable { onItemClick() }
        ) {
            Text(
                text = loyaltyCard.title.toString(),
                modifier = Modifier.padding(top = 8.dp),
                style = AppTypography.title,
            )
            Text(
                text = loyaltyCard.subtitle,
                modifier = Modifier.padding(bottom = 8.dp),
                style = AppTypography.body,
            )
            HorizontalDivider(color = AppTheme.current.colors.divider)
        }
    }

    @Composable
    fun SearchBar(onSearch: (String) -> Unit) {
        // Holds the text shown in the field; the parent keeps its own copy of the query through
        // onSearch.
        val searchText = remember { mutableStateOf("") }
        SearchField(
            Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            searchText.value,
            RoundedCornerShape(8.dp),
            stringResource(R.string.loyalty_cards_search_placeholder),
            onValueChange = { query ->
                searchText.value = query
                onSearch(query)
            },
        )
    }
}
