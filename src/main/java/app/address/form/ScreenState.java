package app.address.form;

import coroutines.CoroutineScope;

import app.jobs.HostState;

import androidx.fragment.app.l;

/**
 * Immutable holder that keeps the scope, host state and activity together.
 */
public final class ScreenState {
    public final CoroutineScope scope;
    public final HostState hostState;
    public final l activity;

    public ScreenState(CoroutineScope scope, HostState hostState, l activity) {
        this.scope = scope;
        this.hostState = hostState;
        this.activity = activity;
    }
}
