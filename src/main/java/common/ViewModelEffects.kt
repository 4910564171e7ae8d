package common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import app.layout.Callbacks
import app.util2.observeViewState

/** The mark of a card that can open further. */
val CollapsedIcon: ImageVector get() = Icons.Filled.KeyboardArrowDown

/** The mark of an opened card. */
val ExpandedIcon: ImageVector get() = Icons.Filled.KeyboardArrowUp

/** Starts the view model while the screen shows and stops it when the screen leaves. */
@Composable
fun ViewModelEffects(viewModel: Callbacks) = observeViewState(viewModel)
