/*
 * Acts as a PointerInputEventHandler whose pointer-input body depends on caseIndex. Case 0 runs
 * m1.f3_2.d with a LocalListener built from a FolderStateHolder and a PageListener. Any other
 * index runs g10.d0_2.l with an AdLoadCoroutine built from a PageSink and a PreferenceStore.
 */
package app.ads.compose;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.nativead.AdLoadCoroutine;
import app.navigation3.PreferenceStore;
import app.ui5.PageListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import q3.FolderStateHolder;

import z1.PageSink;

public final class PointerClickHandler implements PointerInputEventHandler {
    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * invoke casts firstArg and secondArg, so their types must match the index. Case 0 needs
     * FolderStateHolder and PageListener; any other index needs PageSink and PreferenceStore.
     */
    public PointerClickHandler(int caseIndex, Object firstArg, Object secondArg) {
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object invoke(PointerInputScope pointerScope, Continuation continuation) {
        switch (this.caseIndex) {
            case 0:
                Object result = m1.f3_2.d(pointerScope, null, new LocalListener(0, (FolderStateHolder) this.firstArg, (PageListener) this.secondArg, null), null, continuation, 11);
                // A suspended marker is returned as it is, so the calling coroutine suspends; any
                // other result becomes Unit.
                return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
            default:
                Object result2 = g10.d0_2.l(new AdLoadCoroutine(pointerScope, (PageSink) this.firstArg, (PreferenceStore) this.secondArg, null, 3), continuation);
                return result2 == CoroutineSingletons.COROUTINE_SUSPENDED ? result2 : Unit.INSTANCE;
        }
    }
}
