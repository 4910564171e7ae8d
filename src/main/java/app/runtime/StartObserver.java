/*
 * Lifecycle observer that resumes a waiting continuation with Unit once its owner reaches the
 * started state.
 */
package app.runtime;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import async.Continuation;

import kotlin.Unit;

import lang.Result;
import lang.ResultCompanion;

public final class StartObserver implements DefaultLifecycleObserver {
    public final Continuation continuation;

    public StartObserver(Continuation continuation) {
        this.continuation = continuation;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onStart(LifecycleOwner owner) {
        ResultCompanion resultCompanion = Result.Companion;
        Unit unit = Unit.INSTANCE;
        // The owner argument is ignored, so any start event resumes the stored continuation.
        this.continuation.resumeWith(unit);
    }
}
