/*
 * create ignores its ColorSpaceFactory argument and returns a new Shader2 built from the color and
 * the fixed value 5.
 */
package app.color;

public final class ColorSpaceFactory {
    public static Shader2 create(ColorSpaceFactory colorSpace, long color) {
        return new Shader2(color, 5);
    }

}
