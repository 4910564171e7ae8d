/*
 * Defers a single call of callback with a stored int. invoke boxes value to an Integer, passes it
 * on and returns Unit, and every kind takes this same path.
 */
package app.folder2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredCallback implements Function0<Unit> {
    public final int kind;
    public final Function1 callback;
    public final int value;

    public DeferredCallback(Function1 callback, int value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                {
                    // Boxing happens on each invoke, so callback receives an Integer object rather
                    // than a primitive.
                    Integer boxed = value;
                    callback.invoke(boxed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Integer boxed = value;
                    callback.invoke(boxed);
                    return Unit.INSTANCE;
                }
        }
    }
}
