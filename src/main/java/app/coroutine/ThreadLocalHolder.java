/*
 * Holds one static ThreadLocal, giving each thread its own independent current value.
 */
package app.coroutine;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal current = new ThreadLocal();
}
