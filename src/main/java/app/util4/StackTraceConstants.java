/*
 * Holds one zero-length StackTraceElement array shared by every caller.
 */
package app.util4;

public abstract class StackTraceConstants {
    public static final StackTraceElement[] EMPTY_STACK_TRACE;

    static {
        EMPTY_STACK_TRACE = new StackTraceElement[]{};
    }
}
