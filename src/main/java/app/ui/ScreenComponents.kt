package app.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.theme.AppTypography
import components.PrimaryButton

/** The title of a screen, in the screens' title style. */
@Composable
fun ScreenTitle(text: String, modifier: Modifier = Modifier) {
    Text(text = text, modifier = modifier, style = AppTypography.title)
}

/** The screen's main call to action: a full-width button with an optional icon. */
@Composable
fun ActionButton(@StringRes textRes: Int, icon: ImageVector? = null, onClick: () -> Unit) {
    PrimaryButton(textRes = textRes, modifier = Modifier.fillMaxWidth(), icon = icon, onClick = onClick)
}
