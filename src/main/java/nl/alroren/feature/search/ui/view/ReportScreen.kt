package nl.alroren.feature.search.ui.view

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.analytics.events.AnalyticsScreen
import app.category.ui.CategoryBrandAdded
import app.category.ui.ItemEvent
import nl.galrelor.reclamefolderandroid.R

/**
 * A screen of [screen] with the snack bar of [snackBarType] over its [content]: a removed favourite
 * reads "removed", an added one "added". [onSnackBarClosed] is told once the snack bar is gone;
 * back runs [onBack].
 */
@Composable
fun ReportScreen(
    screen: AnalyticsScreen,
    snackBarType: ItemEvent?,
    onBack: () -> Unit,
    onSnackBarClosed: (ItemEvent) -> Unit,
    content: @Composable () -> Unit,
) {
    val hostState = remember { SnackbarHostState() }
    val message = snackBarType?.let {
        stringResource(if (it is CategoryBrandAdded) R.string.added_favorite else R.string.removed_favorite)
    }
    BackHandler(onBack = onBack)
    LaunchedEffect(snackBarType) {
        if (snackBarType != null && message != null) {
            hostState.showSnackbar(message)
            onSnackBarClosed(snackBarType)
        }
    }
    Box(Modifier.fillMaxSize().testTag(screen.name)) {
        content()
        SnackbarHost(hostState, Modifier.align(Alignment.BottomCenter))
    }
}
