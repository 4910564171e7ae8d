/*
 * Throws an IllegalStateException carrying the given reason, so fail never returns normally.
 */
package app.errors;

import org.jetbrains.annotations.NotNull;

public abstract class ErrorThrowerKt {

    public static final void fail(@NotNull String reason) {
        throw new IllegalStateException(reason);
    }

}
