/*
 * Base font descriptor that holds a weight, the file loader used to load it and its font family
 * options. getMin reports the stored weight.
 */
package app.coroutine;

public abstract class FontLoaderBase implements FontWeightSpec {
    public final int weight;
    public final FontFileLoader loader;
    public final FontFamily options;

    public FontLoaderBase(int weight, FontFileLoader fontFileLoader, FontFamily fontFamily) {
        this.weight = weight;
        this.loader = fontFileLoader;
        this.options = fontFamily;
    }

    @Override
    public final int getMin() {
        return this.weight;
    }
}
