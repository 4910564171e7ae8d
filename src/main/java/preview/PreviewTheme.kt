package preview

import androidx.compose.runtime.Composable
import app.theme.Theme

/** The app theme (light) around a design-time preview. */
@Composable
fun PreviewTheme(content: @Composable () -> Unit) {
    Theme(content = content)
}
