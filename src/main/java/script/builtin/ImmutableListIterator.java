/*
 * Walks an ImmutableList in both directions with a cursor that sits between elements, reading each
 * element through get. add and set throw, so the iterator never changes the list.
 */
package script.builtin;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ImmutableListIterator extends ReadOnlyIterator implements ListIterator {
    /**
     * The size is read once at construction and bounds hasNext.
     */
    public final int size;
    public int cursor;
    public final ImmutableList list;

    public ImmutableListIterator(ImmutableList list, int i) {
        int size = list.size();
        if (i < 0 || i > size) {
            throw new IndexOutOfBoundsException(ContainerParser.badPositionIndex(i, size, "index"));
        }
        this.size = size;
        this.cursor = i;
        this.list = list;
    }

    public final Object elementAt(int index) {
        return this.list.get(index);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        // next returns the element at the cursor and then moves forward. At cursor 2 it returns
        // element 2 and leaves the cursor at 3, so a following previous returns element 2 again.
        if (hasNext()) {
            int i = this.cursor;
            this.cursor = i + 1;
            return elementAt(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            int i = this.cursor - 1;
            this.cursor = i;
            return elementAt(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        return this.cursor - 1;
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
