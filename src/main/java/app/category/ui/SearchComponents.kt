package app.category.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import icons.MenuIcons
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.offers.FolderUiState
import app.offers.ResultsSearchViewState
import app.theme.AppTypography
import nl.alroren.navigation.scaffold.TopAppBar
import nl.galrelor.reclamefolderandroid.R

/** The favourite message the search's snack bar tells (FavoritesScreenContent): the host screen's own, or the results'. */
typealias SearchFilter = ItemEvent

/** No message: the snack bar is hidden. */
typealias NoFilter = ResetState

/** The results tell the favourite change made from them (a tag followed or unfollowed). */
internal val ResultsSearchViewState.filter: SearchFilter? get() = snackBarType

/**
 * The search's top bar: its title; opened over another screen ([enabled]) it has a back button
 * that closes the search through [onClick]. On a tab screen it has the menu button ([onMenuOpen]),
 * the screen's [actions] and the feedback button ([onFeedbackClicked]), each where given.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun ComposeRenderLambda(
    searchViewState: FolderUiState,
    enabled: Boolean,
    onClick: () -> Unit,
    onMenuOpen: (() -> Unit)? = null,
    onFeedbackClicked: (() -> Unit)? = null,
    actions: @Composable RowScope.() -> Unit = {},
) {
    if (enabled) {
        TopAppBar(onBackClick = onClick, title = stringResource(R.string.zoeken))
    } else {
        Row(verticalAlignment = Alignment.CenterVertically) {
            onMenuOpen?.let {
                IconButton(onClick = it) { Icon(MenuIcons.menu, contentDescription = stringResource(R.string.menu_button)) }
            }
            Text(stringResource(R.string.zoeken), Modifier.weight(1f).padding(16.dp), style = AppTypography.heading)
            actions()
            onFeedbackClicked?.let { TextButton(onClick = it) { Text(stringResource(R.string.menu_item_feedback)) } }
        }
    }
}
