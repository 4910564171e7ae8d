/*
 * Holds two untyped values, set once at construction and never changed.
 */
package app.persistent2;

public final class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object object1, Object object2) {
        this.first = object1;
        this.second = object2;
    }
}
