package app.util2

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.AppTheme

/**
 * Reports the first and last visible item of [state] (items past [threshold] px from the start)
 * whenever they change; [key] restarts the observation, e.g. when the list's contents change.
 */
@Composable
fun VisibleIndicesEffect(
    state: LazyListState,
    key: Int,
    threshold: Int,
    insertPositions: List<Int>,
    onVisibleIndicesChanged: (Int, Int) -> Unit,
) {
    ListVisibleIndicesEffect(state, key.toLong(), threshold.dp, insertPositions) { visible, _ ->
        if (visible.isNotEmpty()) onVisibleIndicesChanged(visible.first(), visible.last())
    }
}

/** The background of the screen header behind the search bar. */
@Composable
fun Modifier.headerBackground(): Modifier = background(AppTheme.colors.backgrounds.header)
