/*
 * An immutable list held in a single array of at most 32 elements. Every change copies the array
 * and returns a new instance, leaving this one untouched. When an add would pass 32 elements, the
 * full array and a fresh 32-slot array holding the overflow element are handed to
 * TreePersistentVector. Larger bulk adds go through a builder instead. Removing the last element
 * returns the shared EMPTY instance.
 */
package collections.immutable

import app.persistent.PersistentList
import app.util2.ListPreconditions

class LeafPersistentVector(
    val elements: Array<Any?>,
) : PersistentVector() {

    override fun get(index: Int): Any? {
        ListPreconditions.checkElementIndex(index, size)
        return elements[index]
    }

    override fun set(index: Int, element: Any?): PersistentList<Any?> {
        ListPreconditions.checkElementIndex(index, size)
        val newElements = elements.copyOf()
        newElements[index] = element
        return LeafPersistentVector(newElements)
    }

    override fun add(index: Int, element: Any?): PersistentList<Any?> {
        val size = elements.size
        ListPreconditions.checkPositionIndex(index, size)
        val designatedLeaf = elements

        // Inserting at the end is the same as appending, so it reuses add(element).
        if (index == size) {
            return add(element)
        }

        // a leaf holds at most 32 elements
        if (size < 32) {
            val newElements = arrayOfNulls<Any?>(size + 1)
            // Copies the prefix, then the suffix shifted right by one. For example, inserting x at
            // index 1 of [a,b,c] gives [a,_,b,c] and then [a,x,b,c].
            designatedLeaf.copyInto(newElements, endIndex = index)
            designatedLeaf.copyInto(newElements, index + 1, index, size)
            newElements[index] = element
            return LeafPersistentVector(newElements)
        }

        // The array is full, so elements index through 30 shift right and the old last element
        // moves to slot 0 of the new array. For example, at index 5 of 32 elements, x lands at 5
        // and old element 31 starts the new array, giving size 33.
        val newElements = designatedLeaf.copyOf()
        designatedLeaf.copyInto(newElements, index + 1, index, size - 1)
        newElements[index] = element
        val newLeaf = arrayOfNulls<Any?>(32).apply { this[0] = designatedLeaf[31] }
        return TreePersistentVector(newElements, newLeaf, size + 1, 0)
    }

    override fun add(element: Any?): PersistentList<Any?> {
        val designatedLeaf = elements
        if (designatedLeaf.size < 32) {
            val newElements = designatedLeaf.copyOf(designatedLeaf.size + 1)
            newElements[designatedLeaf.size] = element
            return LeafPersistentVector(newElements)
        }

        val leaf = arrayOfNulls<Any?>(32).apply { this[0] = element }
        return TreePersistentVector(designatedLeaf, leaf, designatedLeaf.size + 1, shift = 0)
    }

    override fun removeAt(index: Int): PersistentList<Any?> {
        val size = elements.size
        val designatedLeaf = elements
        ListPreconditions.checkElementIndex(index, size)
        return if (size == 1) {
            return EMPTY
        } else {
            // copyOf keeps the first size-1 slots, and copyInto then shifts everything after index
            // left. For example, removing index 1 from [a,b,c] gives [a,b] and then [a,c].
            val newElements = elements.copyOf(size - 1)
            designatedLeaf.copyInto(newElements, index, index + 1, size)
            LeafPersistentVector(newElements)
        }
    }

    override fun indexOf(element: Any?): Int {
        return elements.indexOf(element)
    }

    override fun lastIndexOf(element: Any?): Int {
        return elements.lastIndexOf(element)
    }

    override fun listIterator(index: Int): ListIterator<Any?> {
        val size = elements.size
        val leaf = elements
        ListPreconditions.checkPositionIndex(index, size)
        return ArrayListIterator(leaf, index, size)
    }

    // Drops every element the predicate matches; copies only once the first match is found.
    override fun filter(predicate: (Any?) -> Boolean): PersistentList<Any?> {
        var newLeaf = elements
        val elementSize = elements.size
        var leafSize = elements.size
        var dirty = false

        // leafSize is the write position once the first match is found. For example, with
        // [a,b,c,d] and b matching, leafSize becomes 1, c is written at 1 and d at 2, and the
        // result is [a,c,d].
        elements.forEachIndexed { i, element ->
            if (predicate(element)) {
                if (!dirty) {
                    leafSize = i
                    newLeaf = elements.copyOf()
                    dirty = true
                }
            } else {
                if (dirty) {
                    newLeaf[leafSize] = element
                    leafSize++
                }
            }
        }

        // No element matched, so the same instance is returned without copying.
        if (leafSize == elementSize) {
            return this
        }
        if (leafSize == 0) {
            return EMPTY
        }

        return LeafPersistentVector(newLeaf.copyOfRange(0, leafSize))
    }

    override fun builder(): PersistentVectorBuilder {
        return PersistentVectorBuilder(this, null, elements, 0)
    }

    override val size: Int
        get() = elements.size

    override fun addAll(collection: Collection<Any?>): PersistentList<Any?> {
        val size = elements.size
        val designatedLeaf = elements
        // For example, 30 elements plus 3 more makes 33, which no longer fits one array and goes
        // through the builder.
        if (collection.size + size <= 32) {
            var listIndex = size
            val newElements = designatedLeaf.copyOf(size + collection.size)
            collection.forEach {
                newElements[listIndex] = it
                listIndex++
            }
            return LeafPersistentVector(newElements)
        } else {
            return builder().apply { addAll(collection) }.build()
        }
    }

    companion object {
        val EMPTY = LeafPersistentVector(arrayOfNulls(0))
    }
}
