/*
 * Mutable map whose build() call produces a PersistentMap result.
 */
package app.persistent

interface PersistentMapBuilder<K, V> : MutableMap<K, V> {
    fun build(): PersistentMap<K, V>
}
