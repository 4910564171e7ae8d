package app.ui.scaffold

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme

/** A screen on the app's background; [fillScreen] stretches it over the whole window. */
@Composable
fun ScreenScaffold(fillScreen: Boolean, content: @Composable () -> Unit) {
    Box((if (fillScreen) Modifier.fillMaxSize() else Modifier).background(AppTheme.colors.neutral.background)) {
        content()
    }
}
