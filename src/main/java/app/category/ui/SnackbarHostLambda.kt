package app.category.ui

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * The offer screens' snack bar host (kind 3 the bundle page, 5 the digital-native offer page; the merged
 * class's marker byte is unused): the Scaffold's snackbarHost over [hostState].
 */
fun SnackbarHostLambda(hostState: SnackbarHostState, kind: Int, marker: Byte): @Composable () -> Unit {
    require(kind == 3 || kind == 5) { "kind $kind" }
    return { SnackbarHost(hostState) }
}
