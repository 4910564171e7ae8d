/*
 * Serializes pool release and acquire through one private lock that guards the shared state.
 */
package beldedex

import pool.ObjectPool

class SynchronizedObjectPool(maxSize: Int) : ObjectPool(maxSize) {

    private val lock = Any()

    override fun release(instance: Any): Boolean {
        // Keeps the duplicate check and the slot write atomic across threads.
        return synchronized(lock) {
            super.release(instance)
        }
    }

    override fun acquire(): Any? {
        return synchronized(lock) {
            super.acquire()
        }
    }
}
