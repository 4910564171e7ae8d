package app.search

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.analytics.events.AnalyticsScreen
import nl.galrelor.reclamefolderandroid.R

/**
 * A screen under a search bar: the search toggle (each change is asked through
 * [onExpandedChangeRequested]), the screen's [actions] and the feedback button, then [content].
 */
@Composable
fun SearchRoute(
    @Suppress("UNUSED_PARAMETER") screen: AnalyticsScreen,
    onFeedbackClicked: () -> Unit,
    onExpandedChangeRequested: (Boolean) -> Unit,
    actions: @Composable RowScope.() -> Unit,
    content: @Composable () -> Unit,
) {
    var expanded by remember { mutableStateOf(false) }
    Column {
        Row(Modifier.fillMaxWidth()) {
            IconButton(onClick = {
                expanded = !expanded
                onExpandedChangeRequested(expanded)
            }) { Icon(Icons.Filled.Search, contentDescription = null) }
            actions()
            TextButton(onClick = onFeedbackClicked) { Text(stringResource(R.string.menu_item_feedback)) }
        }
        content()
    }
}
