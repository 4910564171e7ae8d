/*
 * Unit of work that reports a numeric type and can be run.
 */
package app.remote;

public interface Task2 {
    int getType();
    void run();
}
