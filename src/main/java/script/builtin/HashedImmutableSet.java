/*
 * Immutable hash set that stores its elements twice. The elements array keeps them in order for
 * iteration and copying. The probe table, indexed through mask, serves contains. The hash code is
 * computed elsewhere and passed in. Iteration goes through an ArrayImmutableList that is built on
 * first use and cached in cachedList.
 */
package script.builtin;

import java.util.Iterator;

public final class HashedImmutableSet extends ImmutableSet {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * The empty set uses a zero-length table, so contains returns false without hashing.
     */
    public static final HashedImmutableSet EMPTY_SET = new HashedImmutableSet(EMPTY_ARRAY, 0, EMPTY_ARRAY, 0, 0);
    public final transient Object[] elements;
    public final transient int hashValue;
    public final transient int mask;
    public final transient int size;
    public final transient Object[] table;

    public HashedImmutableSet(Object[] elements, int hashValue, Object[] table, int mask, int size) {
        this.elements = elements;
        this.hashValue = hashValue;
        this.table = table;
        this.mask = mask;
        this.size = size;
    }

    @Override
    public final int hashCode() {
        return this.hashValue;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj != null) {
            Object[] slots = this.table;
            if (slots.length != 0) {
                int hashCode = obj.hashCode();
                // The hash is spread by a multiply, a 15-bit left rotation and a second multiply
                // before masking, so nearby hash codes land in scattered slots.
                int i = (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
                // Linear probing: a null slot ends the search with false, so the table must keep
                // at least one null slot or a missing element loops forever. Masking on each pass
                // wraps around; with mask 7 and a start of 13, slots 5, 6, 7, 0 are probed in
                // turn.
                while (true) {
                    i &= this.mask;
                    Object candidate = slots[i];
                    if (candidate == null) {
                        return false;
                    }
                    if (candidate.equals(obj)) {
                        return true;
                    }
                    i++;
                }
            }
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        // The list is built once and then reused, and it shares elements rather than copying them;
        // a zero size reuses ArrayImmutableList.EMPTY.
        ImmutableList immutableList = this.cachedList;
        if (immutableList == null) {
            ImmutableListIterator immutableListIterator = ImmutableList.emptyIterator;
            int count = this.size;
            if (count == 0) {
                immutableList = ArrayImmutableList.EMPTY;
            } else {
                immutableList = new ArrayImmutableList(this.elements, count);
            }
            this.cachedList = immutableList;
        }
        return immutableList.listIterator(0);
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
        // Copies size elements to target from index 0 and returns that count.
        Object[] source = this.elements;
        int count = this.size;
        System.arraycopy(source, 0, target, 0, count);
        return count;
    }
}
