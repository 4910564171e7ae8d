@file:JvmName("SheetDismissal")

package app.address.form

import androidx.compose.material3.ExperimentalMaterial3Api
import kotlinx.coroutines.launch

/** Hides the sheet of [state] in its scope; the close action runs once hiding has finished. */
@OptIn(ExperimentalMaterial3Api::class)
fun dismiss(state: ScreenState) {
    state.scope.launch { state.hostState.hide() }.invokeOnCompletion { if (!state.hostState.isVisible) state.activity.a() }
}
