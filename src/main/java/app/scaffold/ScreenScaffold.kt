package app.scaffold

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import app.analytics.events.AnalyticsScreen

/**
 * A tab page on the app's background over the whole window; a back press runs [onBack]. [screen] is
 * the page's analytics name: its screen view is logged by the UI controller from the route.
 */
@Composable
fun ScreenScaffold(
    @Suppress("UNUSED_PARAMETER") screen: AnalyticsScreen,
    onBack: () -> Unit,
    content: @Composable () -> Unit,
) {
    BackHandler(onBack = onBack)
    app.ui.scaffold.ScreenScaffold(fillScreen = true, content = content)
}
