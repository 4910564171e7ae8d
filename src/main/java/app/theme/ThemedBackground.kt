package app.theme

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The surface colour of the theme in use behind this element (the folder pager's buttons). */
@Composable
fun Modifier.themedBackground(): Modifier = background(AppTheme.current.colors.surface)
