/*
 * Returns the id of the calling thread, read from Thread.currentThread on every call.
 */
package thread;

public abstract class ThreadIds {
    public static final long getThreadId() {
        return Thread.currentThread().getId();
    }
}
