package app.ui

import androidx.compose.ui.unit.dp

/** The width a folder list gives each folder card: on a phone, and on any larger device. */
object FolderDimensions {
    val mobile = 160.dp
    val tablet = 200.dp
}
