/*
 * Pair of start and stop hooks; CleanupAction kind 0 calls start when it is disposed.
 */
package app.layout;

public abstract interface Callbacks {
    public abstract void start();
    public abstract void stop();
}
