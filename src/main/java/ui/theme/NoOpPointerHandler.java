/*
 * A shared pointer-input handler that does nothing. invoke ignores its scope and continuation and
 * returns Unit at once, so it never suspends and never reads pointer events.
 */
package ui.theme;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import coroutine.Continuation;
import kotlin.Unit;
import pointerinput.PointerInputScope;

public final class NoOpPointerHandler implements PointerInputEventHandler {

    public static final NoOpPointerHandler INSTANCE = new NoOpPointerHandler();

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        return Unit.a;
    }
}
