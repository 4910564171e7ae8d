/*
 * Draws a fixed-height, full-width top bar with the logo on the left and a menu icon button on the
 * right, pushed to opposite ends by SpaceBetween. The caller supplies only an onClick callback,
 * which the button forwards and which defaults to a no-op.
 */
package nl.alroren.navigation.scaffold

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.text
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import nl.galrelor.reclamefolderandroid.R

@Composable
fun TopLogoAppBar(
    onClick: () -> Unit = {},
) {
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics lambda below.
    val menuButton = stringResource(R.string.menu_button)

    // The height is applied before statusBarsPadding, so the status-bar inset is taken from within
    // the 56dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .statusBarsPadding(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription leaves the logo decorative to accessibility services.
        Image(
            painter = painterResource(R.drawable.rf_logo),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp)
                .padding(vertical = 12.dp)
                .align(Alignment.CenterVertically)
                .width(196.dp)
        )
        IconButton(
            modifier = Modifier
                .testTag("menu_button")
                // Announce the button as a single element with the menu label
                .clearAndSetSemantics {
                    // clearAndSetSemantics discards the button's and icon's own semantics, so the
                    // role must be set again here.
                    role = Role.Button
                    text = AnnotatedString(menuButton)
                },
            onClick = { onClick() }) {
            // No description here, since the parent's cleared semantics already provide the label.
            Icon(imageVector = Icons.Filled.Menu, contentDescription = null)
        }
    }
}

/**
 * Renders the bar with the default no-op click handler.
 */
@Preview(showBackground = true)
@Composable
@Suppress("TestFunctionName")
fun TopSearchBarPreview() {
    TopLogoAppBar()
}
