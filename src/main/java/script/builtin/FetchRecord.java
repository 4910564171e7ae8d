/*
 * Mutable holder for the last fetch time in epoch milliseconds, written by
 * ContainerLoader.handleResult.
 */
package script.builtin;

public final class FetchRecord {
    public long timestamp;
}
