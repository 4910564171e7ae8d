/*
 * Immutable list over the first size slots of a shared object array, which it keeps without
 * copying; array, getOffset and getLength expose that range directly and copyIntoArray copies it
 * out.
 */
package script.builtin;

import java.util.Objects;

public final class ArrayImmutableList extends ImmutableList {
    /**
     * Shared empty instance, also reused by HashedImmutableSet.iterator when the set's size is
     * zero.
     */
    public static final ArrayImmutableList EMPTY = new ArrayImmutableList(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int size;

    public ArrayImmutableList(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    @Override
    public final Object get(int i) {
        // The bound is size, not elements.length, so slots past size are never reachable.
        ContainerParser.checkElementIndex(i, this.size);
        Object obj = this.elements[i];
        // A null stored within range throws NullPointerException here.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object[] array() {
        return this.elements;
    }

    @Override
    public final int getOffset() {
        return 0;
    }

    @Override
    public final int getLength() {
        return this.size;
    }

    @Override
    public final int copyIntoArray(Object[] target) {
        Object[] source = this.elements;
        int count = this.size;
        // Copies to target from index 0, so target must hold at least size slots; returns the
        // number written.
        System.arraycopy(source, 0, target, 0, count);
        return count;
    }
}
