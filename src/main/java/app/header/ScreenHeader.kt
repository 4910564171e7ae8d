package app.header

import androidx.compose.runtime.Composable
import app.ui6.resourceSectionHeader

/** The title of a screen's header, from a string resource: the app's section header. */
@Composable
fun ScreenHeader(titleRes: Int) = resourceSectionHeader(titleRes, isLoading = false)
