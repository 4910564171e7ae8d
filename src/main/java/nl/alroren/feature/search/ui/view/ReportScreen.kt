package nl.alroren.feature.search.ui.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.analytics.events.AnalyticsScreen
import app.category.ui.CategoryBrandAdded
import app.category.ui.CategoryBrandRemoved
import app.category.ui.CategoryBrandRemovedSearch
import app.category.ui.RetailerRemoved
import app.category.ui.ItemEvent
import nl.galrelor.reclamefolderandroid.R

/**
 * A screen of [screen] with the snack bar of [snackBarType] over its [content], told as the
 * favourites results tell it (app.category.ui.FavoritesScreenContent): a removed favourite retailer,
 * a removed followed brand or category, one unfollowed from the search, one followed. With [onUndo]
 * the snack bar offers to undo, and an undo hands the event to it. [onSnackBarClosed] is told once
 * the snack bar is gone; back runs [onBack].
 */
@Composable
fun ReportScreen(
    screen: AnalyticsScreen,
    snackBarType: ItemEvent?,
    onBack: () -> Unit,
    onSnackBarClosed: (ItemEvent) -> Unit,
    onUndo: ((ItemEvent) -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val hostState = remember { SnackbarHostState() }
    // Event types not listed here show no snack bar.
    val message = when (snackBarType) {
        is RetailerRemoved -> stringResource(R.string.favorite_retailer_removed)
        is CategoryBrandRemoved -> stringResource(R.string.favorite_offer_removed)
        is CategoryBrandRemovedSearch -> stringResource(R.string.removed_from_favorites)
        is CategoryBrandAdded -> stringResource(R.string.added_to_favorites)
        else -> null
    }
    val undoLabel = onUndo?.let { stringResource(R.string.undo) }
    BackHandler(onBack = onBack)
    LaunchedEffect(snackBarType) {
        if (snackBarType != null && message != null) {
            if (hostState.showSnackbar(message, actionLabel = undoLabel) == SnackbarResult.ActionPerformed) onUndo?.invoke(snackBarType)
            onSnackBarClosed(snackBarType)
        }
    }
    Box(Modifier.fillMaxSize().testTag(screen.name)) {
        content()
        SnackbarHost(hostState, Modifier.align(Alignment.BottomCenter))
    }
}
