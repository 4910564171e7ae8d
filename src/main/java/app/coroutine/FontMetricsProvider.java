/*
 * Exposes a font's ascent value and its name.
 */
package app.coroutine;

public interface FontMetricsProvider {
    float getAscent();

    String getName();
}
