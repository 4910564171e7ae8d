package style

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import app.theme.brandPrimary

/** The top bar's look: the brand colour behind its white back icon, title and actions. */
fun Modifier.topBarStyle(): Modifier = this.background(brandPrimary)
