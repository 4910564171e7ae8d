/*
 * Supplies read-only List behaviour on top of a subclass's size() and get(int), and every mutator
 * throws UnsupportedOperationException. Searching, equality, hashing and iteration all read
 * through those two methods. Iterators are ImmutableListIterator instances over this list, and
 * every empty list shares one iterator. subList returns ImmutableSubList views that read through
 * to this list and do not copy elements.
 */
package script.builtin;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public abstract class ImmutableList extends ImmutableCollectionBase implements List, RandomAccess {
    /**
     * Every empty list shares this one iterator. With a cursor of 0 and a size of 0, hasNext and
     * hasPrevious are both false, so nothing can move it.
     */
    public static final ImmutableListIterator emptyIterator = new ImmutableListIterator(ArrayImmutableList.EMPTY, 0);

    @Override
    public final void add(int i2, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(int i2, Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int copyInto(Object[] objArr) {
        // Fills the first size() slots of objArr and returns that count. The caller must supply an
        // array at least that long.
        int size = size();
        for (int i2 = 0; i2 < size; i2++) {
            objArr[i2] = get(i2);
        }
        return size;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) >= 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof List) {
            List list = (List) obj;
            int size = size();
            if (size == list.size()) {
                // RandomAccess lists are compared by index. Other lists are walked with iterators,
                // so their get is never called.
                if (list instanceof RandomAccess) {
                    for (int i2 = 0; i2 < size; i2++) {
                        Object obj2 = get(i2);
                        Object obj3 = list.get(i2);
                        if (obj2 != obj3 && (obj2 == null || !obj2.equals(obj3))) {
                            return false;
                        }
                    }
                    return true;
                }
                ImmutableListIterator listIterator = listIterator(0);
                Iterator it = list.iterator();
                while (listIterator.hasNext()) {
                    if (!it.hasNext()) {
                        return false;
                    }
                    Object next = listIterator.next();
                    Object next2 = it.next();
                    if (next != next2) {
                        if (next == null || !next.equals(next2)) {
                            return false;
                        }
                    }
                }
                // The lists are equal only if the other list has no elements left over.
                return !it.hasNext();
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int size = size();
        int i2 = 1;
        for (int i3 = 0; i3 < size; i3++) {
            // Uses the 31-based List.hashCode formula, so a list holding one element a hashes to
            // 31 + a.hashCode().
            i2 = (i2 * 31) + get(i3).hashCode();
        }
        return i2;
    }

    @Override
    public final int indexOf(Object obj) {
        int i2 = -1;
        // A null argument returns -1 without scanning the list.
        if (obj == null) {
            return i2;
        }
        int size = size();
        for (int i3 = 0; i3 < size; i3++) {
            if (obj.equals(get(i3))) {
                return i3;
            }
        }
        return i2;
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        int i2 = -1;
        if (obj == null) {
            return i2;
        }
        // Scans from the end, so the highest matching index is returned.
        for (int size = size() - 1; size >= 0; size--) {
            if (obj.equals(get(size))) {
                return size;
            }
        }
        return i2;
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final Object remove(int i2) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public final Object set(int i2, Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.List
    public ImmutableList subList(int fromIndex, int toIndex) {
        ContainerParser.checkPositionIndexes(fromIndex, toIndex, size());
        int i = toIndex - fromIndex;
        // A full-length range returns this list, and an empty range returns the shared empty list.
        // For example, subList(2, 5) on a list of size 10 yields a view with offset 2 and length
        // 3.
        if (i == size()) {
            return this;
        }
        if (i == 0) {
            return ArrayImmutableList.EMPTY;
        }
        return new ImmutableSubList(this, fromIndex, i);
    }

    @Override
    public final ImmutableListIterator listIterator(int i2) {
        int size = size();
        if (i2 >= 0) {
            if (i2 <= size) {
                // Position 0 is the only valid index here, and it gets the shared emptyIterator.
                if (isEmpty()) {
                    return emptyIterator;
                }
                return new ImmutableListIterator(this, i2);
            }
        }
        throw new IndexOutOfBoundsException(ContainerParser.badPositionIndex(i2, size, "index"));
    }
}
