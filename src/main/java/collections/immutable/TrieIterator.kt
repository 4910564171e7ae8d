/*
 * Walks the elements stored in the leaves of a 32-way trie. path holds one node per level, from
 * the root at 0 down to the current leaf at depth-1. Moving across a leaf boundary refreshes only
 * the levels whose index segment changed. When index reaches size, atEnd is set and the path stays
 * on the last leaf, so previous can return that element without realigning.
 */
package collections.immutable

import app.util2.IndexUtils

class TrieIterator(
    root: Array<Any?>,
    index: Int,
    size: Int,
    depth: Int,
) : VectorIterator(index, size) {
    var path: Array<Any?> = Array(depth) {null}
    var depth: Int
    var atEnd: Boolean

    init {
        this.depth = depth
        val pathOffset = index.takeIf { it == size }?.let { 1 } ?: 0
        atEnd = pathOffset == 1
        path[0] = root
        fillPath(index - pathOffset, 1)
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val element = currentElement()
        index++
        if (index == size) {
            atEnd = true
            return element
        }
        alignPath(0)
        return element
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        index--

        if (atEnd) {
            atEnd = false
            return currentElement()
        }

        alignPath(31)
        return currentElement()
    }

    // Refills the path below the deepest level whose segment no longer equals [from].
    fun alignPath(from: Int) {
        var alignmentShift = 0
        // Counts the lowest levels whose segment equals from, which is 0 after moving forward and
        // 31 after moving back. With one such level, shift + 1 is depth-1, so only the leaf is
        // fetched again.
        while (IndexUtils.indexSegment(index, alignmentShift) == from) {
            alignmentShift += 5
        }
        if (alignmentShift > 0) {
            val shift = depth - 1 - (alignmentShift / 5)
            fillPath(index, shift + 1)
        }
    }

    fun fillPath(index: Int, fromPathIndex: Int) {
        // The shift starts at five bits per level below fromPathIndex and drops by 5 per level.
        // For example, with depth 2 and fromPathIndex 1, the leaf is root[segment at shift 5].
        var currentShift = (depth - fromPathIndex) * 5
        (fromPathIndex until depth).forEach { pathIndex ->
            path[pathIndex] = (path[pathIndex - 1] as Array<Any?>)[IndexUtils.indexSegment(index, currentShift)]
            currentShift -= 5
        }
    }

    fun currentElement(): Any? {
        // The low five bits pick the slot in the leaf. For example, index 70 reads slot 6.
        val localIndex = index and 31
        return (path[depth - 1] as Array<Any?>)[localIndex]
    }
}
