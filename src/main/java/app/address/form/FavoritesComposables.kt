package app.address.form

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.AppTypography

/** The tab row under the names the favourites screen passes: [selectedTab] of [tabs] (string ids). */
@Composable
fun showTabs(
    selectedTab: Int,
    tabs: List<Int>,
    onTabClicked: (index: Int) -> Unit,
    modifier: Modifier = Modifier,
) = showTabs(tabs, selectedTab, onTabClicked, modifier)

/** The empty state of a list with a [title] above its [message]. */
@Composable
fun EmptyFoldersPreview(title: Int, message: Int, icon: ImageVector) {
    Column {
        Text(
            text = stringResource(title),
            modifier = Modifier.fillMaxWidth().padding(top = 32.dp),
            textAlign = TextAlign.Center,
            style = AppTypography.emptyMessage,
        )
        EmptyStateContent(icon = icon, message = message)
    }
}

/** The sheet scaffold under the names the search sheets pass: [screenTitle] as header, [close] as close action. */
@Composable
fun ScreenScaffold(screenTitle: BaseContent, close: CloseAction, content: @Composable () -> Unit) =
    ScreenScaffold(header = screenTitle, closeButton = close, content = content)

/** The sheet scaffold under the names the product search passes: [screenName] as header, [sheet] as close action. */
@Composable
fun ScreenScaffold(screenName: BaseContent, sheet: DismissibleSheet, content: @Composable () -> Unit) =
    ScreenScaffold(header = screenName, closeButton = sheet, content = content)
