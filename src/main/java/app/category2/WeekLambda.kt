/*
 * Draws a week row and supplies a scroll modifier for a scrollbar. WeekCard lays out two lines of
 * text beside an optional check icon, and one flag picks both the text colour and whether the icon
 * appears. scrollbarScrollable feeds drag and fling deltas into a ScrollbarState. It takes the
 * orientation from that state and switches itself off while the state's scrollRange is zero.
 */
package app.category2

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import common.AppIcons
import scrollbar.ScrollbarScrollableState
import scrollbar.ScrollbarState
import theme.AppTheme
import theme.AppTypography

@Composable
internal fun WeekCard(
    primary: String,
    secondary: String,
    darkTheme: Boolean,
) {
    // The 8dp value pads the top, end and bottom, while the start keeps a wider 16dp inset so the
    // text lines up away from the card edge.
    val padding = 8.dp
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = padding, end = padding, bottom = padding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The text colour and the icon are both driven by darkTheme: true gives the accent content
        // colour, false the neutral one.
        val color = if (darkTheme) AppTheme.colors.accent.content else AppTheme.colors.neutral.content
        Column {
            Text(primary, style = AppTypography.subtitle.copy(color = color))
            Spacer(Modifier.height(4.dp))
            Text(secondary, style = AppTypography.body.copy(color = color))
        }
        // The icon appears only when the flag is true and has no content description, so screen
        // readers treat it as decoration.
        if (darkTheme) {
            Icon(AppIcons.selected, contentDescription = null, tint = AppTheme.colors.accent.content)
        }
    }
}

fun Modifier.scrollbarScrollable(
    state: ScrollbarState,
    enabled: Boolean,
    interactionSource: MutableInteractionSource,
): Modifier = composed {
    // The layout direction is read inside composed, so each use site sees its own CompositionLocal
    // value.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // Horizontal scrolling is only kept in its natural direction for right-to-left layouts
    val reverseDirection = state.orientation == Orientation.Vertical || !isRtl
    // Each delta goes to state.onScroll, and whatever it returns is reported back to the
    // scrollable as the consumed amount.
    val scrollableState = rememberScrollableState { delta -> state.onScroll(delta) }
    // Keyed on both inputs, so the wrapper is rebuilt only when the scrollable state or the
    // scrollbar state changes.
    val scrollbarScrollableState = remember(scrollableState, state) {
        ScrollbarScrollableState(scrollableState, state)
    }
    Modifier.scrollable(
        state = scrollbarScrollableState,
        orientation = state.orientation,
        enabled = enabled && state.scrollRange != 0f,
        reverseDirection = reverseDirection,
        interactionSource = interactionSource,
    )
}
