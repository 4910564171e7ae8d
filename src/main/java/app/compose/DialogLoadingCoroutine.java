/*
 * Shows a "folder unavailable" alert in a ContentSlot, then sets a Boolean MutableState to false,
 * as a single-step suspend lambda. `invoke` calls `create`, which builds a new instance with the
 * same slot, state and `classId` bound to the given continuation, and then runs `invokeSuspend`
 * with Unit. Both `classId` branches perform identical steps and return Unit without suspending.
 */
package app.compose;

import app.address.form.AlertDialog2;
import app.address.form.ContentSlot;
import app.util2.ResultKt;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import nl.galrelor.reclamefolderandroid.R;
import scope.CoroutineScope;
import snapshot.MutableState;
import suspension.SuspendLambda;

public final class DialogLoadingCoroutine extends SuspendLambda implements Function2 {
    public final int classId;
    public final MutableState $this_apply;
    public final ContentSlot $this_onConnectionException;

    public DialogLoadingCoroutine(ContentSlot contentSlot, MutableState mutableState, Continuation continuation, int i) {
        // Arity 2 matches `invoke`, which takes a CoroutineScope and a Continuation.
        super(2, continuation);
        this.classId = i;
        this.$this_onConnectionException = contentSlot;
        this.$this_apply = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState mutableState;
        // A `classId` of 0 is copied as 0, and any other value becomes 1 in the new instance. Both
        // behave the same in `invokeSuspend`.
        switch (this.classId) {
            case 0:
                mutableState = this.$this_apply;
                return new DialogLoadingCoroutine(this.$this_onConnectionException, mutableState, continuation, 0);
            default:
                mutableState = this.$this_apply;
                return new DialogLoadingCoroutine(this.$this_onConnectionException, mutableState, continuation, 1);
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                // Each call builds a fresh instance bound to the caller's continuation before
                // running the body, so the receiver itself is never resumed.
                return ((DialogLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
            default:
                return ((DialogLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i;
        int i2 = this.classId;
        MutableState mutableState = this.$this_apply;
        ContentSlot contentSlot = this.$this_onConnectionException;
        switch (i2) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // `throwOnFailure` rethrows a failed resume result before any UI change happens,
                // so on failure neither the dialog nor the state is touched.
                ResultKt.throwOnFailure(obj);
                i = R.string.folder_unavailable_dialog_title;
                // The dialog gets a title id, the body id boxed as an Integer, the OK label id,
                // null, and 16.
                contentSlot.setContent(new AlertDialog2(i, new Integer(R.string.set_location_dialog_body), R.string.action_ok, null, 16));
                // This runs after the dialog is placed in the slot, so the state turns false only
                // once the alert content has been set.
                mutableState.setValue(Boolean.FALSE);
                // The body finishes in one pass and returns Unit. It never returns the suspended
                // marker, so callers see completion at once.
                return Unit.a;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                i = R.string.folder_unavailable_dialog_title;
                // Identical to branch 0. Which `classId` was chosen makes no difference to the
                // outcome.
                contentSlot.setContent(new AlertDialog2(i, new Integer(R.string.set_location_dialog_body), R.string.action_ok, null, 16));
                mutableState.setValue(Boolean.FALSE);
                return Unit.a;
        }
    }
}
