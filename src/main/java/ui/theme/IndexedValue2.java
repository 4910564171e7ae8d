/*
 * An immutable pair of a value and an int index. The constructor takes the value first and the
 * index second.
 */
package ui.theme;

public final class IndexedValue2 {
    public final int index;
    public final Object value;

    public IndexedValue2(Object value, int i) {
        this.index = i;
        this.value = value;
    }
}
