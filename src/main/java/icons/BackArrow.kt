package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector

/** The top bar's back icon; it mirrors in right-to-left layouts. */
val BackArrow: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack
