/*
 * A mutable list iterator over a PersistentVectorBuilder. index counts positions across the whole
 * list: positions below tailStart are read through a TrieIterator over the builder's root, and the
 * rest come straight from the tail array. Every add, remove and set goes through the builder,
 * refreshes the size and modCount snapshots, and then calls reset so the trie iterator matches the
 * new root. Any builder change made outside this iterator makes the next call throw
 * ConcurrentModificationException. set and remove need a preceding next or previous that has not
 * been followed by add or remove.
 */
package collections.immutable

import java.util.ConcurrentModificationException

class MutableVectorIterator(
    val vector: PersistentVectorBuilder,
    index: Int,
) : VectorIterator(index, vector.size), MutableListIterator<Any?> {
    var modCount: Int
    var lastIndex: Int
    var leafIterator: TrieIterator? = null

    init {
        modCount = vector.modCount()
        lastIndex = -1
        reset()
    }

    override fun add(element: Any?) {
        checkForComodification()
        vector.add(index, element)
        ++index
        size = vector.size
        // lastIndex is cleared, so set or remove right after add throws IllegalStateException.
        modCount = vector.modCount()
        lastIndex = -1
        reset()
    }

    fun reset() {
        val root = vector.root

        if (root == null) {
            leafIterator = null
            return
        }

        // first index of the tail; leaves hold 32 elements
        val tailStart = (vector.size - 1) and 31.inv()
        var rootIndex = index
        if (rootIndex > tailStart) {
            rootIndex = tailStart
        }

        // The path depth is one node per five bits of shift plus the leaf level. For example, a
        // shift of 5 gives depth 2.
        val rootShift = vector.shift / 5 + 1
        val iterator = this.leafIterator

        // An existing trie iterator is reused and its path array is grown only when the trie got
        // deeper.
        if (iterator == null) {
            this.leafIterator = TrieIterator(root, rootIndex, tailStart, rootShift)
        } else {
            iterator.index = rootIndex
            iterator.size = tailStart
            iterator.depth = rootShift

            if (iterator.path.size < rootShift) {
                iterator.path = Array(rootShift) {null}
            }

            iterator.path[0] = root
            // At tailStart, the path is aligned to the last trie element, index minus 1, and
            // marked atEnd, so previous can return that element directly.
            val pathOffset = rootIndex.takeIf { it == tailStart }?.let { 1 } ?: 0
            iterator.atEnd = pathOffset == 1
            iterator.fillPath(rootIndex - pathOffset, 1)
        }
    }

    override fun next(): Any? {
        checkForComodification()
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val index = index
        lastIndex = index
        val iterator = leafIterator

        return if (iterator == null) {
            this.index++
            vector.tail[index]
        } else if (iterator.hasNext()) {
            this.index++
            iterator.next()
        } else {
            // The trie part is used up, so the tail is indexed by position minus the trie size.
            // For example, position 65 with 64 trie elements reads tail[1].
            vector.tail[this.index++ - iterator.size]
        }
    }

    override fun previous(): Any? {
        checkForComodification()
        val index = index
        if (!hasPrevious()) {
            throw NoSuchElementException()
        }
        lastIndex = index - 1
        val iterator = leafIterator

        return if (iterator == null) {
            this.index--
            vector.tail[this.index]
        } else if (index > iterator.size) {
            vector.tail[--this.index - iterator.size]
        } else {
            this.index--
            iterator.previous()
        }
    }

    override fun remove() {
        checkForComodification()
        if (lastIndex == -1) {
            throw IllegalStateException()
        }
        vector.removeAt(lastIndex)
        // After next, the removed element was before the cursor, so the cursor moves back onto it.
        // After previous, lastIndex already equals index.
        if (lastIndex < index) {
            index = lastIndex
        }
        size = vector.size
        modCount = vector.modCount()
        lastIndex = -1
        reset()
    }

    override fun set(element: Any?) {
        checkForComodification()
        if (lastIndex == -1) {
            throw IllegalStateException()
        }
        // lastIndex is kept, so set may be called repeatedly. reset rebuilds the trie path from
        // the builder's current root.
        vector.set(lastIndex, element)
        modCount = vector.modCount()
        reset()
    }

    fun checkForComodification() {
        if (modCount != vector.modCount()) {
            throw ConcurrentModificationException()
        }
    }
}
