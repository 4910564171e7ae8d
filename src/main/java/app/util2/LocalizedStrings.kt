package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The app's text of the string resource [id]. */
@Composable
fun loc_str(id: Int): String = stringResource(id)
