package app.base

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.layout.Callbacks

/** The "add" icon of the screens' add buttons. */
@Composable
fun addIcon(): ImageVector = Icons.Filled.Add

/** Starts the view model's observers while the screen is shown and stops them when it leaves. */
@Composable
fun Callbacks.observeViewState() = app.util2.observeViewState(this)
