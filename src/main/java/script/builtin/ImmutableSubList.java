/*
 * Shows a window of another ImmutableList. Each index is shifted by offset and checked against
 * length, and the backing array and bounds are the source's, moved by offset.
 */
package script.builtin;

public final class ImmutableSubList extends ImmutableList {
    @Override
    public final int getEndOffset() {
        return this.source.getStartOffset() + this.offset + this.length;
    }

    @Override
    public final int getStartOffset() {
        return this.source.getStartOffset() + this.offset;
    }

    @Override
    public final Object[] internalArray() {
        return this.source.internalArray();
    }

    public final ImmutableList source;
    public final transient int offset;
    public final transient int length;

    public ImmutableSubList(ImmutableList immutableList, int off, int len) {
        this.source = immutableList;
        this.offset = off;
        this.length = len;
    }

    @Override
    public final Object get(int i) {
        // The index is checked against the window length, not the source size, so reads stay
        // inside the window.
        ContainerParser.checkElementIndex(i, this.length);
        return this.source.get(i + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final ImmutableList subList(int i2, int i3) {
        ContainerParser.checkPositionIndexes(i2, i3, this.length);
        ImmutableList immutableList = this.source;
        int i4 = this.offset;
        // Nested sublists are rebased onto the source so views never chain. For example,
        // subList(1, 3) of a window at offset 4 asks the source for 5 to 7.
        return immutableList.subList(i2 + i4, i3 + i4);
    }
}
