/*
 * Coroutine exception handler registered under the key given at construction. It stores an integer
 * id, but handleException and both private helpers have empty bodies that take no action on the
 * context or exception.
 */
package app.coroutine;

import coroutinecore.CoroutineExceptionHandler;

import kotlin.coroutines.CoroutineContext;

public final class FontExceptionHandler extends kotlin.coroutines.a_2 implements CoroutineExceptionHandler {
    public final int id;

    /**
     * key goes to the superclass element; i is kept only as id.
     */
    public FontExceptionHandler(kotlin.coroutines.f_2 key, int i) {
        super(key);
        this.id = i;
    }

    private final void handleFirst(CoroutineContext context, Throwable exception) {
    }

    private final void handleSecond(CoroutineContext context, Throwable exception) {
    }

    // Exceptions are ignored
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        int id = this.id;
    }
}
