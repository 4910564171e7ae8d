package app.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppTypography

/** A tab page's title from the string resource [text], in the screens' title style. */
@Composable
fun TextTitle(text: Int, color: Color) {
    Text(stringResource(text), Modifier.padding(horizontal = 16.dp), color = color, style = AppTypography.title)
}
