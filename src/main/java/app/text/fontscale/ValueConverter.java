/*
 * Converts a float value and maps a converted value back.
 */
package app.text.fontscale;

public interface ValueConverter {

    float convert(float value);

    float invert(float value);
}
