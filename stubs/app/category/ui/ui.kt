// Stand-in: SnackbarHost(hostState) is material3's SnackbarHost, as the offer screen names it under app.category.ui.
package app.category.ui

@androidx.compose.runtime.Composable
fun SnackbarHost(hostState: androidx.compose.material3.SnackbarHostState) = androidx.compose.material3.SnackbarHost(hostState)
