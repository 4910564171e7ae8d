/*
 * Draws a navigation top bar with a back arrow, a title and subtitle column, and trailing action
 * controls, all tinted white. TopAppBar turns each ActionItem into an icon button or a favorite
 * toggle and hands them to TopAppBarBase as a RowScope content lambda. TopAppBarBase lays out the
 * row and calls that lambda last, so the actions always sit at the end. When no title is given,
 * the back-navigation label is shown as the title.
 */
package nl.alroren.navigation.scaffold

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import favorite.FavoriteToggle
import icons.BackArrow
import nl.galrelor.reclamefolderandroid.R
import style.topBarStyle
import theme.SubtitleTextStyle
import app.theme.Theme
import theme.TitleTextStyle

/**
 * Top app bar for navigation screens.
 *
 * @param onBackClick Callback when back button is clicked
 * @param actionItems List of action items shown at the end of the bar
 * @param title Optional top bar title
 * @param subtitle Optional subtitle
 * @param icon Optional icon shown after the subtitle
 * @param action Optional callback when the subtitle row is clicked
 */
@Composable
fun TopAppBar(
    onBackClick: () -> Unit,
    actionItems: List<ActionItem> = emptyList(),
    title: String? = null,
    subtitle: String? = null,
    icon: ImageVector? = null,
    action: (() -> Unit)? = null,
) {
    // Delegate to base Composable with action items content lambda
    TopAppBarBase(
        title = title,
        subtitle = subtitle,
        icon = icon,
        action = action,
        onBackClick = onBackClick,
        content = {
            // Only render if there's content to display
            if (actionItems.isEmpty()) return@TopAppBarBase

            Row {
                // Items are drawn in list order, and an empty list returns early so no inner Row
                // is emitted.
                actionItems.forEach { item ->
                    when (item) {
                        is ActionItem.Icon -> {
                            // The accessibility label sits on the button and the inner icon has a
                            // null description, so screen readers announce the action once.
                            IconButton(
                                onClick = item.onClick,
                                modifier = Modifier
                                    .align(Alignment.Bottom)
                                    .wrapContentSize()
                                    .semantics {
                                        contentDescription = item.accessibilityLabel
                                    }
                            ) {
                                Icon(
                                    imageVector = item.icon,
                                    contentDescription = null,
                                    modifier = Modifier.size(24.dp),
                                    tint = Color.White
                                )
                            }
                        }

                        is ActionItem.Favorite -> {
                            // Unlike icon buttons, which are aligned to the bottom, the toggle is
                            // centered vertically and nudged down 4dp.
                            FavoriteToggle(
                                selected = item.isSelected,
                                onClick = { item.onClick() },
                                color = Color.White,
                                modifier = Modifier
                                    .align(Alignment.CenterVertically)
                                    .padding(top = 4.dp)
                            )
                        }
                    }
                }
            }
        }
    )
}

/**
 * Receives the trailing controls as a RowScope lambda so callers can use align and weight, and
 * invokes it after the title column.
 */
@Composable
fun TopAppBarBase(
    title: String?,
    subtitle: String?,
    icon: ImageVector?,
    action: (() -> Unit)?,
    onBackClick: () -> Unit,
    content: @Composable RowScope.() -> Unit
) {
    // Resolved here because the clearAndSetSemantics block below is not composable and cannot call
    // stringResource.
    val backText = stringResource(R.string.navigate_back)

    // Because of the 56dp minimum height, the bar can grow taller when a subtitle line is added
    // instead of clipping it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .topBarStyle()
            .padding(horizontal = 16.dp)
            .heightIn(min = 56.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Clickable comes before padding and size, so the touch area includes the 16dp end
        // padding, making it 40dp wide by 24dp tall.
        Icon(
            imageVector = BackArrow,
            contentDescription = null,
            modifier = Modifier
                .clickable(role = Role.Button, onClick = onBackClick)
                .testTag("back_button")
                .padding(end = 16.dp)
                .size(24.dp)
                .clearAndSetSemantics {
                    // The arrow's semantics are cleared and replaced with a button role and the
                    // localized back label, so assistive tools read it as a back button.
                    role = Role.Button
                    contentDescription = backText
                },
            tint = Color.White
        )

        // The weight lets the title column take whatever width the back arrow and actions leave,
        // which is why a long title is cut to one ellipsized line.
        Column(modifier = Modifier.weight(1f)) {
            // Without a title the back label is shown instead
            Text(
                text = title ?: stringResource(R.string.navigate_back),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TitleTextStyle.copy(color = Color.White)
            )

            // The row is clickable whether or not an action or subtitle exists, and a click calls
            // action only when it is non-null.
            Row(
                modifier = Modifier.clickable(role = Role.Button) { action?.invoke() },
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        style = SubtitleTextStyle.copy(color = Color.White)
                    )
                    // The icon is nested inside the subtitle check, so an icon passed without a
                    // subtitle is never drawn.
                    if (icon != null) {
                        Icon(
                            imageVector = icon,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = Color.White
                        )
                    }
                }
            }
        }

        // Called last in the SpaceBetween row, so the caller's controls end up at the far right
        // edge.
        content()
    }
}

// region Previews

@Composable
@Preview
fun EmptyTopAppBarPreview() {
    Theme {
        // With no title, subtitle or actions, this shows the fallback back label as the title and
        // an empty subtitle row.
        TopAppBar(onBackClick = {})
    }
}

@Composable
@Preview
fun TopAppBarPreview() {
    Theme {
        // Passes a subtitle but no action or icon, so the subtitle row renders text only and its
        // click does nothing.
        TopAppBar(
            onBackClick = {},
            title = "Title",
            subtitle = "Subtitle"
        )
    }
}

// endregion
