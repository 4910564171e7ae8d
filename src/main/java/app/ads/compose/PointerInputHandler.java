/*
 * Adapts a pointer-input block to PointerInputEventHandler. Kind 0 casts the scope to t0_2 and
 * runs S0 with a new PageSyncJob built from arg1, arg2 and block. Any other kind runs f3_2.d with
 * a LambdaDispatch of kind 11. In both cases a suspended result is returned as COROUTINE_SUSPENDED
 * and any other result is replaced by Unit.
 */
package app.ads.compose;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.action.LambdaDispatch;

import f4.t0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;

import app.motion.f3_2;

import app.ui5.a3_2;

import snapshot.e1_2;

public final class PointerInputHandler implements PointerInputEventHandler {

	public final int kind;
	public final Object arg1;
	public final Object arg2;
	public final Function1 block;

	public PointerInputHandler(Object arg1, Object arg2, Function1 block, int kind) {
		this.kind = kind;
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.block = block;
	}

	@Override
	public final Object invoke(PointerInputScope scope, Continuation cont) {
		switch (kind) {
			case 0: {
				Object result = ((t0_2) scope).S0(
						new PageSyncJob(
								(a3_2) arg1,
								(String) arg2,
								block,
								null,
								0
						),
						cont
				);
				// The call's own result value is dropped, so callers see only the suspended marker
				// or Unit.
				return result == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
			}
			default: {
				Object result = f3_2.d(
						scope,
						null,
						null,
						new LambdaDispatch((w4.i_2) arg1, (e1_2) arg2, block, 11),
						cont,
						7
				);
				return result == CoroutineSingletons.COROUTINE_SUSPENDED ? CoroutineSingletons.COROUTINE_SUSPENDED : Unit.INSTANCE;
			}
		}
	}
}
