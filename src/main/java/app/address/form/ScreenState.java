package app.address.form;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.material3.SheetState;


/**
 * Immutable holder that keeps the scope, host state and activity together.
 */
public final class ScreenState {
    public final CoroutineScope scope;
    public final SheetState hostState;
    public final CloseAction activity;

    public ScreenState(CoroutineScope scope, SheetState hostState, CloseAction activity) {
        this.scope = scope;
        this.hostState = hostState;
        this.activity = activity;
    }

    /** Hides the sheet, then runs the close action (as ScreenScaffold's dismiss request does). */
    public void dismiss() {
        SheetDismissal.dismiss(this);
    }
}
