/*
 * Static helpers fill in default arguments from a bit mask and forward to SafeRunner. Each casts
 * the Logger2 it receives, so any other implementation fails with ClassCastException.
 */
package app.config2;

import coroutine.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface Logger2 {

    // Set bits of i mark the arguments left at their default (null).
    static void logError(Logger2 logger2, Throwable throwable, String str, String str2, int i) {
        // Example: i = 6 sets bits 2 and 4, so message and detail both become null. Bit 1 has no
        // effect in this helper.
        String message = (i & 2) != 0 ? null : str;
        String detail = (i & 4) != 0 ? null : str2;
        ((SafeRunner) logger2).logError(message, detail, throwable);
    }

    static Object logWith$default(Logger2 logger2, String str, Function1 function1, Continuation continuation, int i) {
        // Bit 1 drops the name, so runLogged is called with a null name.
        String name = (i & 1) != 0 ? null : str;
        return ((SafeRunner) logger2).runLogged(name, function1, continuation);
    }

    static Object logTrace$default(Logger2 logger2, String str, Function0 function0, int i) {
        // Bit 1 drops the name. The second argument of runLoggedBlock is always null here.
        String name = (i & 1) != 0 ? null : str;
        return ((SafeRunner) logger2).runLoggedBlock(name, null, function0);
    }
}
