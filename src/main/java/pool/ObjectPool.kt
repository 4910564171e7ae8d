package pool

import beldedex.Pool

/**
 * Items form a stack in slots 0 until size, so the most recently released item is acquired first.
 */
open class ObjectPool : Pool<Any> {

    var size = 0
    val items: Array<Any?>

    constructor(maxSize: Int) : super() {
        require(maxSize > 0) { "The max pool size must be > 0" }

        // The pool is fixed sized. Once the max is reached, subsequent items will not be pooled.
        items = arrayOfNulls<Any>(maxSize)
    }

    constructor() : super() {
        // The pool is fixed sized. Once the max is reached, subsequent items will not be pooled.
        items = arrayOfNulls<Any>(256)
    }

    override fun release(instance: Any): Boolean {
        // Make sure the item we are releasing hasn't already been released.
        check(!doesPoolContain(instance)) { "Already in the pool!" }

        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }

        return false
    }

    override fun acquire(): Any? {
        if (size > 0) {
            size--
            val item = items[size]!!
            // Clearing the slot keeps the pool from still referencing an object it has handed out.
            items[size] = null
            return item
        }
        return null
    }

    @Suppress("MemberVisibilityCanBePrivate")
    fun pushUnchecked(instance: Poolable) {
        if (size < items.size) {
            items[size] = instance
            size++
        }
    }

    // Identity check over the occupied slots only.
    private fun doesPoolContain(instance: Any): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }
}
