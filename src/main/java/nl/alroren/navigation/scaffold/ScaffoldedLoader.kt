/*
 * Shows a full-screen loading placeholder: a Scaffold whose top bar is an empty spacer and whose
 * body centers a small circular progress indicator on the theme's surface background. The caller's
 * modifier applies only to the inner Box, not to the Scaffold. Inspection mode gets a
 * fixed-progress indicator, and a running app gets an indeterminate one carrying a test tag.
 */
package nl.alroren.navigation.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.util2.TextFieldUtils
import theme.currentTheme

@Composable
fun ScaffoldedLoader(modifier: Modifier = Modifier) {
    // Zero content insets mean the Scaffold adds no system-bar padding, so paddingValues come only
    // from the top bar. The spacer's padding sits outside heightIn, so the bar is at least 56 + 8
    // + 8 = 72dp tall.
    Scaffold(
        topBar = {
            Spacer(
                modifier = TextFieldUtils.wrapWithClip(
                    Modifier.fillMaxWidth()
                )
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .heightIn(min = 56.dp)
            )
        },
        containerColor = currentTheme().surface.background,
        contentWindowInsets = WindowInsets(0.dp),
    ) { paddingValues ->
        Box(
            modifier = modifier
                .background(currentTheme().surface.background)
                .fillMaxSize()
                .padding(paddingValues),
            contentAlignment = Alignment.Center
        ) {
            // Previews show a fixed progress instead of the indeterminate animation
            if (LocalInspectionMode.current) {
                // A fixed progress of 0.8 draws a still arc covering 80% of the circle. The 8dp
                // start padding makes the element 32dp wide, so once centered, the 24dp circle
                // sits 4dp right of center.
                CircularProgressIndicator(
                    progress = { 0.8f },
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(24.dp),
                    color = currentTheme().accent.color,
                    strokeWidth = 2.dp
                )
            } else {
                // Only this branch carries the "loader" test tag, so UI tests outside inspection
                // mode can find the indicator by that tag.
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .size(24.dp)
                        .testTag("loader"),
                    color = currentTheme().accent.color,
                    strokeWidth = 2.dp
                )
            }
        }
    }
}
