/*
 * A read-only list whose add, set and remove operations each return a PersistentList result.
 * builder() gives a PersistentListBuilder, and removeWhere takes an ElementPredicate.
 */
package app.persistent

import collections.immutable.ElementPredicate
import collections.immutable.PersistentListBuilder

interface PersistentList<E> : List<E> {
    fun add(element: E): PersistentList<E>

    fun add(index: Int, element: E): PersistentList<E>

    fun addAll(elements: Collection<E>): PersistentList<E>

    fun builder(): PersistentListBuilder<E>

    fun removeAt(index: Int): PersistentList<E>

    fun removeWhere(predicate: ElementPredicate<E>): PersistentList<E>

    fun set(index: Int, element: E): PersistentList<E>
}
