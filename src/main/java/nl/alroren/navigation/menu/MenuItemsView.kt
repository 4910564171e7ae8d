/*
 * Renders a scrollable menu of icon-and-title rows split into groups. MenuItemsView walks the
 * groups in order and emits one MenuRowComponent per item, passing the tapped item to onClick.
 * MenuRowComponent resolves the title from a string resource and uses it both as the visible text
 * and as the accessibility label.
 */
package nl.alroren.navigation.menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import app.theme.AppTextStyles
import app.theme.currentTheme

@Composable
fun MenuItemsView(
    menuItems: List<List<MenuItem>>,
    onClick: (MenuItem) -> Unit = {},
) {
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // This spacer plus the one after each group gives 32dp before the first group and 32dp
        // after every group, including the last.
        Spacer(modifier = Modifier.height(32.dp))
        for (menuItemGroup in menuItems) {
            // In a group of three items, indices 0 and 1 are followed by a divider and index 2 is
            // not. An empty group emits only its trailing spacer.
            for ((count, menuItem) in menuItemGroup.withIndex()) {
                MenuRowComponent(
                    icon = menuItem.icon,
                    titleResId = menuItem.titleResId,
                    onNavigation = { onClick(menuItem) },
                )
                // Divider only between items of the same group
                if (count < menuItemGroup.size - 1) HorizontalDivider(color = currentTheme().colors.divider)
            }
            Spacer(modifier = Modifier.height(32.dp))
        }
    }
}

@Composable
fun MenuRowComponent(
    icon: ImageVector,
    titleResId: Int,
    onNavigation: () -> Unit,
) {
    // The title is resolved once, so the visible text and the row's content description always
    // match.
    val title = stringResource(titleResId)
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable(onClick = { onNavigation() })
                .padding(vertical = 16.dp)
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the semantics of the child Icon and Text, so
                    // screen readers announce the whole row once as a button named by the title.
                    role = Role.Button
                    contentDescription = title
                },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null because the row's own semantics already carry the title.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.padding(end = 16.dp).size(24.dp),
            tint = Color.White,
        )
        Text(
            text = title,
            color = Color.White,
            style = AppTextStyles.body,
        )
    }
}
