/*
 * Keeps a ClosableHolder in snapshot state and renders the wrapped composable around it. load
 * makes a holder for a StateHost and runs a HolderLambda inside a coroutine scope guarded by this
 * object's mutex. ShowContent reads the current holder from state and, when one is present,
 * invokes the source with the holder, its owner and the content. The state field and the mutex are
 * shared between the two paths.
 */
package app.compose.state;

import app.tasks.HolderLambda;

import app.consent.MutexScope;

import app.ui4.Mutex;
import app.ui4.Start;

import app.composable.ComposableLambda;

import app.coroutines.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import snapshot.ComposeLocals;
import snapshot.CompositionLocal;
import snapshot.Composer;
import snapshot.ComposerImpl;
import snapshot.MutableState;
import snapshot.MutableStateImpl;
import snapshot.RecomposeScopeImpl;

import app.intrinsics.CoroutineSingletons;

import app.continuations.SuspendLambda;

public final class ContentStateHolder implements ContentLoader {
    public final ComposableLambda source;
    public final Mutex mutex;
    public final MutableState state;

    public ContentStateHolder(ComposableLambda composable) {
        this.source = composable;
        this.mutex = new Mutex();
        this.state = androidx.compose.runtime.d_2.j(null);
    }

    /**
     * Each call makes a new ClosableHolder and returns COROUTINE_SUSPENDED while the locked scope
     * is suspended; otherwise it returns Unit.
     */
    @Override // app.compose.state.ContentLoader
    public final Object load(StateHost host, SuspendLambda continuation) {
        ClosableHolder handle = new ClosableHolder(host);
        HolderLambda lambda = new HolderLambda(4, this, handle, null);
        Start start = Start.Default;
        Mutex mutex = this.mutex;
        mutex.getClass();
        Object result = BuildersKt.coroutineScope(new MutexScope(start, mutex, lambda, null), continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public final void ShowContent(Function0 content, Composer c, int flags) {
        ComposerImpl composer = (ComposerImpl) c;
        composer.startRestartGroup(723898654);
        // Bit 32 marks this holder as changed and bit 16 as unchanged; for example, unchanged with
        // flags 2 gives 18, and because 18 & 19 == 18 the composer may skip unless bit 1 is set.
        int dirty = (composer.changed(this) ? 32 : 16) | flags;
        if (composer.shouldExecute(dirty & 1, (dirty & 19) != 18)) {
            CompositionLocal local = ComposeLocals.compositionLocal;
            ClosableHolder holder = (ClosableHolder) ((MutableStateImpl) this.state).getValue();
            // With no holder yet, the group is closed early and a mode-0 callback is registered,
            // so a later recomposition tries again.
            if (holder == null) {
                RecomposeScopeImpl rs = composer.endRestartGroup();
                if (rs != null) rs.calculation = new ContentLambda(this, content, flags, 0);
                return;
            }
            StateHost host = holder.owner;
            Integer sourceFlags = 384;
            this.source.invoke(holder, host, content, composer, sourceFlags);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl rs = composer.endRestartGroup();
        if (rs != null) rs.calculation = new ContentLambda(this, content, flags, 1);
    }
}
