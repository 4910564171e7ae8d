/*
 * Handles pointer input through one shared instance by handing the scope, a new PointerCallback
 * and the continuation to f3_2.d.
 */
package ads.nativerender2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.compose.PointerCallback;

import f4.d0_2;

import kotlin.Unit;

import app.motion.f3_2;

public final class PointerInputHandler implements PointerInputEventHandler {
    public static final PointerInputHandler INSTANCE = new PointerInputHandler();

    @Override
    public final Object invoke(d0_2 pointerInputScope, wx.a_2 continuation) {
        Object result = f3_2.d(pointerInputScope, null, null, new PointerCallback(28), continuation, 7);
        // The COROUTINE_SUSPENDED marker is returned as is so the caller suspends; any other
        // result becomes Unit.
        return (result == xx.a_2.COROUTINE_SUSPENDED ? result : Unit.INSTANCE);
    }
}
