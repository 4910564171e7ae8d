/*
 * Immutable set of exactly one element, with size, hash code, text form and membership all derived
 * from that element; iteration uses a SingletonIterator over it.
 */
package script.builtin;

import app.text.TextUtil;

import java.util.Iterator;

public final class SingletonImmutableSet extends ImmutableSet {
    public final transient Object element;

    public SingletonImmutableSet(Object element) {
        this.element = element;
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final Iterator iterator() {
        return new SingletonIterator(this.element);
    }

    @Override
    public final int hashCode() {
        return this.element.hashCode();
    }

    @Override
    public final String toString() {
        return TextUtil.concat("[", this.element.toString(), "]");
    }

    @Override
    public final boolean contains(Object obj) {
        // Membership is decided by the stored element's equals, called with obj as the argument.
        return this.element.equals(obj);
    }

    @Override
    public final int copyIntoArray(Object[] target) {
        // Writes only slot 0, so target must have length at least one.
        target[0] = this.element;
        return 1;
    }
}
