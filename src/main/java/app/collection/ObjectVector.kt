/*
 * A growable array of nullable elements, where size counts the used slots at the front of elements
 * and the slots after them stay null. Insertions call ensureCapacity and then shift the tail right
 * with System.arraycopy. Removals shift the tail left and null the freed slots. contents creates
 * one ObjectListView over this vector and caches it in asListView. Callers must pass indexes
 * within 0..size.
 */
package app.collection

import java.util.RandomAccess

class ObjectVector(@JvmField var elements: Array<Any?>) : RandomAccess {

    /**
     * Number of used slots; elements.size is the capacity.
     */
    @JvmField
    var size = 0

    @JvmField
    var asListView: ObjectListView<Any?>? = null

    /**
     * Inserts at index activity, shifting later elements one slot right; e.g. with size 3 and
     * activity 1, slots 1..2 move to 2..3.
     */
    fun addAt(activity: Int, element: Any?) {
        if (elements.size < size + 1) {
            ensureCapacity(size + 1)
        }
        val array = elements
        val size = this.size
        // Appending at the end needs no shift.
        if (activity != size) {
            System.arraycopy(array, activity, array, activity + 1, size - activity)
        }
        array[activity] = element
        this.size++
    }

    fun add(element: Any?) {
        if (elements.size < size + 1) {
            ensureCapacity(size + 1)
        }
        elements[size++] = element
    }

    /**
     * Reserves room for the whole list once, then shifts the tail by collection.size in one copy;
     * an empty list changes nothing.
     */
    fun addAllAt(activity: Int, collection: List<Any?>) {
        if (collection.isEmpty()) {
            return
        }
        val size = collection.size
        if (elements.size < this.size + size) {
            ensureCapacity(this.size + size)
        }
        val array = elements
        if (activity != this.size) {
            System.arraycopy(array, activity, array, activity + size, this.size - activity)
        }
        for (i in collection.indices) {
            array[activity + i] = collection[i]
        }
        this.size += size
    }

    /**
     * Copies the other vector's first list.size slots in a single arraycopy.
     */
    fun addAllFromList(activity: Int, list: ObjectVector) {
        val size = list.size
        if (size == 0) {
            return
        }
        if (elements.size < this.size + size) {
            ensureCapacity(this.size + size)
        }
        val array = elements
        if (activity != this.size) {
            System.arraycopy(array, activity, array, activity + size, this.size - activity)
        }
        System.arraycopy(list.elements, 0, array, activity, size)
        this.size += size
    }

    /**
     * Returns false only for an empty collection; otherwise writes the elements in iteration order
     * and returns true.
     */
    fun addAllFromCollection(activity: Int, collection: Collection<Any?>): Boolean {
        if (collection.isEmpty()) {
            return false
        }
        val size = collection.size
        if (elements.size < this.size + size) {
            ensureCapacity(this.size + size)
        }
        val array = elements
        if (activity != this.size) {
            System.arraycopy(array, activity, array, activity + size, this.size - activity)
        }
        collection.forEachIndexed { i, any ->
            array[activity + i] = any
        }
        this.size += size
        return true
    }

    /**
     * The view is created on first access and reused afterwards, so every read returns the same
     * object.
     */
    val contents: List<Any?>
        get() {
            val view = asListView
            if (view == null) {
                val created = ObjectListView(this)
                asListView = created
                return created
            }
            return view
        }

    /**
     * Nulls the used slots so removed objects are no longer held; the capacity stays unchanged.
     */
    fun clear() {
        val array = elements
        val size = this.size
        for (i in 0 until size) {
            array[i] = null
        }
        this.size = 0
    }

    /**
     * Compares with equals from index 0 and stops at the first match.
     */
    fun contains(element: Any?): Boolean {
        val lastIndex = this.size - 1
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                if (elements[i] == element) {
                    return true
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
        return false
    }

    fun indexOf(element: Any?): Int {
        val array = elements
        val size = this.size
        for (i in 0 until size) {
            if (element == array[i]) {
                return i
            }
        }
        return -1
    }

    fun remove(element: Any?): Boolean {
        val iIndexOf = indexOf(element)
        if (iIndexOf >= 0) {
            removeAt(iIndexOf)
            return true
        }
        return false
    }

    /**
     * Returns the removed element; the slot freed at the end is nulled after the tail shifts left.
     */
    fun removeAt(activity: Int): Any? {
        val array = elements
        val array1 = array[activity]
        val size = this.size
        if (activity != size - 1) {
            val next = activity + 1
            System.arraycopy(array, next, array, activity, size - next)
        }
        this.size--
        array[this.size] = null
        return array1
    }

    /**
     * Removes indexes from activity up to activity2, end exclusive; e.g. with size 5 and range
     * 1..3, slots 3..4 move to 1..2, slots 3..4 are nulled and size becomes 3.
     */
    fun removeRange(activity: Int, activity2: Int) {
        if (activity2 <= activity) {
            return
        }
        val size = this.size
        // A range that reaches the end needs no shifting.
        if (activity2 < size) {
            val array = elements
            System.arraycopy(array, activity2, array, activity, size - activity2)
        }
        val size2 = this.size
        val i = size2 - (activity2 - activity)
        val length = size2 - 1
        if (i <= length) {
            var i2 = i
            while (true) {
                elements[i2] = null
                if (i2 == length) {
                    break
                } else i2++
            }
        }
        this.size = i
    }

    // Grows the storage to at least the given size, doubling when that is larger.
    fun ensureCapacity(activity: Int) {
        val array = elements
        val length = array.size
        // e.g. capacity 4 with 5 needed gives 8, while 10 needed gives 10.
        val objArr = arrayOfNulls<Any?>(java.lang.Math.max(activity, length * 2))
        System.arraycopy(array, 0, objArr, 0, length)
        elements = objArr
    }
}
