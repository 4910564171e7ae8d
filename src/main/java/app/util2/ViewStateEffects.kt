package app.util2

import androidx.compose.runtime.Composable
import app.layout.Callbacks
import app.navigation.NavigationEffect

/** Starts the view model while its screen is resumed and stops it when the screen pauses or leaves. */
@Composable
fun Callbacks.observeViewState() = NavigationEffect(this)
