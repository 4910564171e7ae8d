/*
 * Sets up the widget configuration screen: it draws the card list and, when a card is tapped,
 * returns the widget id as the activity result and saves that card for the widget. The activity
 * supplies the state, the list UI and the storage; this class only connects them.
 */
package app.priderel

import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.coroutineScope
import app.loyalty.cards.PrideRelState
import app.shoppinglist.LoyaltyCard
import app.theme.AppTheme
import kotlinx.coroutines.launch
import nl.alroren.feature.priderel.BarcodeWidgetConfigurationActivity

class BarcodeWidgetActivityLambda(
    private val activity: BarcodeWidgetConfigurationActivity
) {

    @Composable
    fun content() {
        val backgroundColor = AppTheme.current.colors.background.toArgb()
        // Красит строку состояния в цвет фона темы.
        SideEffect { activity.window.statusBarColor = backgroundColor }
        // Starts with an empty card list until the view model's flow emits, so the list can be
        // drawn before any data arrives.
        val cards = activity.viewModel.uiState.collectAsState(
            PrideRelState(cards = emptyList())
        ).value
        // Every tapped card goes to onCardClick.
        activity.showCardList(cards) { index, card -> onCardClick(index, card) }
    }

    // Возвращает результат настройки виджета с выбранной картой.
    fun onCardClick(index: Int, card: LoyaltyCard) {
        val resultIntent = Intent()
        resultIntent.putExtra("appWidgetId", activity.appWidgetId)
        // -1 is Activity.RESULT_OK, so the host adds the widget and does not cancel it.
        activity.setResult(-1, resultIntent)
        // The save runs in the activity's lifecycle scope and is cancelled if that lifecycle is
        // destroyed first.
        activity.lifecycle.coroutineScope.launch {
            activity.saveWidgetCard(card)
        }
    }
}
