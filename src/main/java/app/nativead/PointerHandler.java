/*
 * Installs one of two gesture detectors on a pointer input scope; both are driven by the same
 * state and callback, and the handler reports whether detection suspended.
 */
package app.nativead;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.motion.PageStateLoader;
import app.motion.StateEffectLauncher;

import coroutines.Continuation;

import gestures.GestureBlock;

import intrinsics.CoroutineSingletons;

import pointer.PointerScope;

import snapshot.MutableState;

public final class PointerHandler implements PointerInputEventHandler {
  public final MutableState state;
  public final int kind;
  public final Function1 block;

  public PointerHandler(int id, Function1 block, MutableState state  ) {
    this.kind = id;
    this.state = state;
    this.block = block;
  }

  @Override
  public final Object invoke(PointerScope pointerInputScope, Continuation continuation     ) {
      switch (kind) {
          // Kind 0 wraps state and block in a StateCallback and passes the two nulls and the
          // trailing 7 through unchanged.
          case 0: {
              Object result = PageStateLoader.detectGestures(
                      pointerInputScope,
                      null,
                      null,
                      new StateCallback(this.state, this.block),
                      continuation,
                      7);

              // The suspended marker is passed up so the calling coroutine waits; any other result
              // is replaced by Unit.
              return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
          }
          // Any kind other than 0 uses the second detector with a GestureBlock built from the same
          // state and block.
          default: {
              Object result =
                      StateEffectLauncher.detectGestures(
                              pointerInputScope,
                              new GestureBlock(this.state, this.block, null),
                              continuation);
              if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                  return result;
              }
              return Unit.INSTANCE;
          }
      }
  }
}
